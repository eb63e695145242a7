/*
 * Bundles a mobile number with sending settings; every field except mobileno has a default, so
 * callers may pass only the number.
 */
package com.brirovio.mybook.data.model

data class OTPInputData(
    val mobileno: String,
    val timetoalive: String = "200",
    val message:String="Your OTP for NearBook App is {otp}. Please enter this code on the verification screen to verify Mobile number .	",
    val senderid:String="NRBOOK",
    val entityid:String="YOUR_DLT_ENTITY_ID",
    val tempid:String="YOUR_DLT_TEMPLATE_ID"
)
