/*
 * Shows the signed-in user's books in a list, fetched once each time the view is created through
 * the callback-style Retrofit client, using the USER_ID stored in shared preferences. onCreateView
 * inflates the binding, sets up preferences and analytics, starts the request and wires the back
 * button to the activity's back handling. The callback switches between the list and an
 * empty-state layout. It shows a server-error toast instead when the status is not success or the
 * request fails.
 */
package com.brirovio.mybook.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovio.mybook.R
import com.brirovio.mybook.adapter.MyBooksRecyclerAdapter_Kirtiman
import com.brirovio.mybook.databinding.ActivityMyBooksBinding
import com.brirovio.mybook.network.RestClient
import com.brirovio.mybook.utils.SharedPreferenceManager
import com.brirovio.mybook.vo.Book
import com.brirovio.mybook.vo.BooksResponse
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class MyBooksFragment : Fragment() {

    private var _binding: ActivityMyBooksBinding? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var preferenceManager: SharedPreferenceManager? = null

    /**
     * Non-null accessor over _binding; it throws if it is read while _binding is still null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ActivityMyBooksBinding.inflate(inflater, container, false)
        // This must be set before getUserBooks runs, because that call dereferences
        // preferenceManager with !!.
        preferenceManager = SharedPreferenceManager(activity as Context)
        mFirebaseAnalytics = if (activity != null) FirebaseAnalytics.getInstance(activity as Context) else null
        val root = binding.root

        getUserBooks()

        binding.backBooks.setOnClickListener {
           activity?.onBackPressed()
        }
        return root
    }

    fun onClickBack(v: View) {
        activity?.finish()
    }

    private fun getUserBooks(){
        RestClient.getInstance(activity as Context).commonService.getUserBooks(preferenceManager!!.getIntData("USER_ID"),object :
            Callback<BooksResponse> {
            override fun success(booksResponse: BooksResponse, response: Response) {
                // The comparison ignores case, so "SUCCESS" and "Success" also count as success.
                if(booksResponse.status.equals("success",true))
                {
                    val myDataset = booksResponse.books
                    // An empty list hides the RecyclerView and shows noBookLy; a non-empty list
                    // does the reverse and then builds the adapter.
                    if(myDataset.isEmpty())
                    {
                        binding.categoryBooks.visibility = View.GONE
                        binding.noBookLy.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.categoryBooks.visibility = View.VISIBLE
                        binding.noBookLy.visibility = View.GONE
                        setMyBooksAdapter(myDataset)
                    }
                }
                else if(activity != null)
                {
                    Toast.makeText(activity as Context, resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
                }
            }

            // Any RetrofitError only produces a toast, and only while the fragment still has an
            // activity; the list views are left as they were.
            override fun failure(error: RetrofitError) {
                if(activity != null)
                    Toast.makeText(activity as Context,resources.getString(R.string.server_error),Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setMyBooksAdapter(myDataset: java.util.ArrayList<Book>) {
        // Skipped when there is no activity, because both the adapter and the layout manager need
        // it as a Context.
        if(activity != null) {
            val adapter = MyBooksRecyclerAdapter_Kirtiman(activity as Context, myDataset)
            binding.categoryBooks.layoutManager = LinearLayoutManager(activity as Context)
            binding.categoryBooks.adapter = adapter
        }
    }

    private fun setFirebaseEvent() {
        val bundle = Bundle()
        // The integer USER_ID is converted to text by string concatenation and logged as the ID
        // parameter of an Add_Book event, only when an analytics instance was obtained.
        bundle.putString("ID", ""+preferenceManager!!.getIntData("USER_ID"))
        if (mFirebaseAnalytics != null)
            mFirebaseAnalytics?.logEvent("Add_Book", bundle)
    }
}
