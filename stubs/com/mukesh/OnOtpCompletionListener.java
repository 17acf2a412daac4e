// Stand-in for OnOtpCompletionListener of the android-otpview-pinview library (com.mukesh, not
// served by the registry): told the code once all its digits are typed into an OtpView.
package com.mukesh;

public interface OnOtpCompletionListener {
  void onOtpCompleted(String otp);
}
