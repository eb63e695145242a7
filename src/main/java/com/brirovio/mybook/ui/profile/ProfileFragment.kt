/*
 * Builds the profile screen by inflating the view binding and wiring its rows and social icons to
 * activities, browser links, share choosers or dialogs. Login state comes from the USER_ID
 * preference, where 0 means nobody is signed in. That value decides the greeting, whether the
 * shared button logs in or edits, and whether the location and logout rows show. handleVisibility
 * runs at view creation and again on each resume, while setUILabels and setSocialClicks run once
 * per view. Feedback text goes from a dialog to the REST service, and logout clears preferences
 * before restarting at the splash screen.
 */
package com.brirovio.mybook.ui.profile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirovio.mybook.BooksListActivity
import com.brirovio.mybook.FAQActivity
import com.brirovio.mybook.MyProfileActivity
import com.brirovio.mybook.PaymentActivity
import com.brirovio.mybook.R
import com.brirovio.mybook.RequestActivity
import com.brirovio.mybook.SMBLoginActivity
import com.brirovio.mybook.SplashNewActivity
import com.brirovio.mybook.databinding.FragmentProfileBinding
import com.brirovio.mybook.dialogs.DeleteDialog_Kirtiman
import com.brirovio.mybook.dialogs.FeedbackDialog_Kirtiman
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.utils.SharedUtil
import com.brirovio.mybook.utils.Util
import com.brirovio.mybook.vo.Book
import com.brirovio.mybook.vo.User

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ProfileFragment : Fragment(){
    private var preferenceManager: SharedPreferenceManager? = null
    /**
     * Re-parsed from the USER_DATA JSON each time handleVisibility sees a signed-in user, and left
     * unchanged for guests.
     */
    private var user: User? = null
    /**
     * Set only between onCreateView and onDestroyView, so any binding!! access outside that span
     * throws.
     */
    private var binding: FragmentProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater,container,false)
        // Must exist before setUILabels and handleVisibility run, since both read it through !!.
        preferenceManager = SharedPreferenceManager(activity)
        val rootView: View = binding!!.root
        setHeader()
        setUILabels()
        setSocialClicks()
        handleVisibility()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Back from MyProfileActivity, the name changed there is shown.
        handleVisibility()
    }

    private fun handleVisibility() {
        // Each branch relabels the same button and replaces its click listener, so a rerun after
        // login or logout swaps the button's target as well as its text.
        if (preferenceManager!!.getIntData("USER_ID") == 0){
            binding!!.usernameView.text = "Welcome User!"

            binding!!.editBtn.text = "Log In"
            binding!!.editBtn.setOnClickListener{
                startActivity(Intent(activity, SMBLoginActivity::class.java))
            }
            binding!!.profileLocation.visibility = View.GONE
        }
        else{
            // Gson gives null for a null or empty USER_DATA string, which is why the name is set
            // only after the null check.
            user = Gson().fromJson(
                preferenceManager!!.getStringData("USER_DATA"),
                User::class.java
            )
            if (user != null) {
                binding!!.usernameView.text = user!!.getUserName()
            }
            binding!!.editBtn.setText("Edit")
            binding!!.editBtn.setOnClickListener{
                startActivity(Intent(activity, MyProfileActivity::class.java))
            }
            binding!!.profileLocation.visibility = View.VISIBLE
        }
    }


    private fun setUILabels() {
        binding!!.profileLocation.setOnClickListener{
            val intent = Intent(activity, MyProfileActivity::class.java)
            startActivity(intent)
        }

        binding!!.profileMyFav.setOnClickListener{
            // The TypeToken keeps the generic element type, so Gson builds Book objects instead of
            // untyped maps.
            val type = object : TypeToken<ArrayList<Book?>?>() {}.type
            var books = ArrayList<Book>()
            // With no saved favourites (null or an empty string), the list activity still opens
            // and receives an empty list.
            if (preferenceManager!!.getStringData("FAV_BOOKS") != null && preferenceManager!!.getStringData(
                    "FAV_BOOKS"
                ).length > 0
            ) {
                books = Gson().fromJson(
                    preferenceManager!!.getStringData("FAV_BOOKS"),
                    type
                )
            }
            val favouritesIntent = Intent(activity, BooksListActivity::class.java)
            favouritesIntent.putExtra("heading", "Favourite Books")
            favouritesIntent.putExtra("books", books)
            startActivity(favouritesIntent)
        }

        binding!!.requestBook.setOnClickListener{
            if (preferenceManager!!.getBooleanData("IS_MOBILE_SAVED") ||
                preferenceManager!!.getBooleanData("IS_LOCATION_SAVED") && Util.checkForRajasthan(
                    LatLng(
                        preferenceManager!!.getStringData("LATTITUDE").toDouble(),
                        preferenceManager!!.getStringData("LONGITUDE").toDouble()
                    )
                )
            ) {
                val intent = Intent(activity, RequestActivity::class.java)
                startActivity(intent)
            }
            else{
                val intent = Intent(activity, SMBLoginActivity::class.java)
                startActivity(intent)
            }
        }
        binding!!.profilePrivacy.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://www.app-site.example/privacy_policy"))
            startActivity(intent)
        }
        binding!!.profileTerms.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://www.app-site.example/terms"))
            startActivity(intent)
        }
        binding!!.profileFAQ.setOnClickListener{
            startActivity(Intent(activity, FAQActivity::class.java))
        }
        binding!!.donate.setOnClickListener{
            startActivity(Intent(activity, PaymentActivity::class.java))
        }
        binding!!.profileFeedback.setOnClickListener { openFeedbackDialog() }
        binding!!.profileTouch.setOnClickListener{
            val i = Intent(Intent.ACTION_SEND)
            // EXTRA_EMAIL expects an array of addresses, and the chooser lets the user pick which
            // mail app sends it.
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@app-site.example"))
            i.putExtra(Intent.EXTRA_SUBJECT, "NearBook \u2013 My Query")
            i.type = "text/html"
            startActivity(Intent.createChooser(i, "Send mail"))
        }
        binding!!.profileInvite.setOnClickListener{
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            val shareBody = "Try NearBook for selling and buying old books. https://play.google.com/store/apps/details?id=com.brirovio.mybook&hl=en"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "NearBook - Buy/Sell Used Books")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "Invite using.."))
        }

        // Checked only when the view is built, not on resume, so the logout row shows the login
        // state from view creation.
        if (preferenceManager!!.getIntData("USER_ID")==0){
            binding!!.logOut.visibility = View.GONE
        }
        else{
            binding!!.logOut.visibility = View.VISIBLE
            binding!!.logOut.setOnClickListener{
                openLogoutAlert()
            }
        }
    }

    private fun setSocialClicks() {
        binding!!.imageSocial1.setOnClickListener{
            openFB()
        }
        binding!!.imageSocial2.setOnClickListener{
            SharedUtil.openInsta(requireActivity())
        }

        binding!!.imageSocial4.setOnClickListener{
            SharedUtil.openYouTube(requireActivity())
        }
        binding!!.imageSocial3.setOnClickListener{
            openTwitter()
        }
        binding!!.imageSocial5.setOnClickListener{
            SharedUtil.openSite(requireActivity())
        }
    }

    private fun openTwitter() {
        try {

            // When no app handles this scheme, startActivity throws and the catch opens the web
            // profile in a browser instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=000000000000000000")));
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/exampleaccount")));
        }
    }


    private fun openFB() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getFacebookPageURL(requireContext()))
        startActivity(intent)
    }

    private fun getFacebookPageURL(context: Context): String {
        val FACEBOOK_URL = "https://www.facebook.com/ExamplePage"
        val FACEBOOK_PAGE_ID = "ExamplePage"
        val packageManager: PackageManager = context.getPackageManager()
        return try {
            val versionCode: Int = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            if (versionCode >= 3002850) { //newer versions of fb app
                "fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage"

            } else { //older versions of fb app
                "fb://page/" + FACEBOOK_PAGE_ID
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FACEBOOK_URL //normal web url
        }

    }

    private fun setHeader() {

    }

    private fun openFeedbackDialog() {
        val dialog = FeedbackDialog_Kirtiman(activity, R.style.DialogTheme)
        dialog.show()
        // The listener is attached right after show(). The dialog hands back the typed text, which
        // goes straight to callFeedbackAPI with no length or empty check here.
        dialog.setDialogResult(object : FeedbackDialog_Kirtiman.OnMyDialogResult {
            override fun finish(result: String) { //String result has what you typed
                callFeedbackAPI(result)
            }
        })
    }

    private fun openLogoutAlert() {
        val dialog = DeleteDialog_Kirtiman(activity, R.style.DialogTheme, "Confirm to Logout?")
        dialog.show()
        // Only a result of 1 logs out. After clearPreferences the splash screen opens, and the
        // host activity finishes so that back does not return to this screen.
        dialog.setDialogResult { result ->
            if (result == 1) {
                preferenceManager!!.clearPreferences()
                Toast.makeText(activity, "Logout successfully", Toast.LENGTH_SHORT).show()
                startActivity(Intent(activity, SplashNewActivity::class.java))
                requireActivity().finish()
            }
        }
    }


    private fun callFeedbackAPI(result: String) {
        println("alex text$result")
        // USER_ID falls back to 0 when preferenceManager is null. The reply arrives later through
        // the callback, not as a return value.
        RestClient.getInstance(requireActivity()).getCommonService().updateFeedback(
            preferenceManager?.getIntData("USER_ID")?:0, result,
            object : Callback<String?> {
                override fun success(string: String?, response: Response) {
                    // The string!! throws if the service returns an empty body. The thank-you
                    // toast appears only for a case-insensitive "success"; any other reply is
                    // silently ignored, a failure tells the user.
                    if (string!!.equals("success", ignoreCase = true)) {
                        Toast.makeText(activity, "Thank you for your feedback!!", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun failure(retrofitError: RetrofitError) {
                    // activity?.let skips the toast when the fragment has been detached before the
                    // reply arrives.
                    activity?.let { Toast.makeText(it, R.string.server_error, Toast.LENGTH_SHORT).show() }
                }
            })
    }

    private fun onClickBack(v: View) {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // itself may still live on the back stack.
        binding = null
    }
}
