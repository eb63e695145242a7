/*
 * Groups a mobile number, the entered otp and an otpid, all required.
 */
package com.brirovio.mybook.data.model

data class OTPValidateData(
    val mobileno: String,
    val otp: String,
    val otpid: String
)
