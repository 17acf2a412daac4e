/*
 * Logs a user in by phone number and a one-time SMS code. The user enters a number, the activity
 * asks MainViewModel to send a code, then switches to a code-entry layout with a two-minute
 * countdown. It then verifies the code, stores the returned token, registers a session and loads
 * devices to choose the next screen. Each step is chained through view-model observables:
 * isOtpSending and isOtpVerifying drive the button progress states, and the send, verify, session
 * and devices LiveData results each start the next step. While a code is being sent, an SMS
 * retriever fills the OTP view, and the view's completion listener presses the verify button.
 */
package com.solmevio.navixy.gpstracker.activities.verification

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.base.DataBindingActivity
import com.solmevio.navixy.gpstracker.databinding.VerifyPhoneNumberBinding
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpSendRequest
import com.solmevio.navixy.gpstracker.model.valatkmodel.OtpVerifyRequest
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.otp.AppSignatureHelper
import com.solmevio.navixy.gpstracker.util.otp.AutoDetectOTP
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Hilt entry point, so viewModels() can supply a MainViewModel with its injected dependencies.
 */
@AndroidEntryPoint
class VerificationPhoneActivity : Hilt_VerificationPhoneActivity() {

    /**
     * Created in onCreate and used only to check whether the typed number is possible for the IR
     * region.
     */
    private var phoneNumberUtil: PhoneNumberUtil? = null
    /**
     * Set only by the send button handler, as "98" plus the typed digits, and reused when the code
     * is verified.
     */
    private lateinit var userPhone: String
    val viewModel:MainViewModel by viewModels()
    /**
     * Binds the verify_phone_number layout; onCreate attaches the lifecycle owner and the view
     * model to it.
     */
    val binding: VerifyPhoneNumberBinding by binding(R.layout.verify_phone_number)
    private lateinit var otpView: OtpView
    lateinit var autoDetectOTP: AutoDetectOTP
    private lateinit var textViewTime: TextView
    private lateinit var try_again: AppCompatImageView
    /**
     * Four-digit code taken from an incoming SMS and written into otpView.
     */
    private var enteredOtp: String? = null
    /**
     * Text found after the first colon of an incoming SMS, trimmed, before the four-digit match is
     * taken from it.
     */
    private var receivedOtp: String? = null
    /**
     * Created on each successful send; onDestroy cancels it only when it has been created.
     */
    private lateinit var countDownTimer: CountDownTimer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.window.statusBarColor = Color.TRANSPARENT

        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR



        binding.lifecycleOwner = this
        binding.vm = viewModel

        // Clearing the stored token and session cookie means the user stays logged out until a
        // successful verify stores a new token.
        PreferenceUtil.setUserToken("")
        MyCookieJar.deleteSessionCookie(this)
        phoneNumberUtil = PhoneNumberUtil.createInstance(applicationContext)


        otpView= findViewById(R.id.linear_mobile_no_layout2)
        textViewTime = findViewById(R.id.textViewTime)
        try_again= findViewById(R.id.try_again)
        otpView.typeface = Typeface.createFromAsset(assets, "fonts/iran_sans.ttf")
        // Fires once the OTP view reports a complete code, whether typed or filled from an SMS. It
        // hides the keyboard and clicks the verify button, so no extra tap is needed.
        otpView.setOtpCompletionListener(OnOtpCompletionListener { otp ->

                hideIme(otpView)
                findViewById<MaterialButton>(R.id.txt_next2).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.txt_next2).performClick()

        })


            autoDetectOTP = AutoDetectOTP( context = this)
            val appSignatureHelper = AppSignatureHelper(applicationContext)
            Log.d("HASH STRING", "HASH STRING: "+ appSignatureHelper.appSignatures)


        findViewById<MaterialButton>(R.id.txt_next2).setOnClickListener(View.OnClickListener {
            // Sends the code as currently shown in otpView together with the number saved by the
            // send step.
            viewModel.otpVerify(OtpVerifyRequest("dfgdfgdfg",userPhone,otpView.text.toString()))
        })
        // Returns to the phone-entry layout with an empty number field and resets the send button
        // from its progress state, so a new code can be requested.
        try_again.setOnClickListener(View.OnClickListener {
            findViewById<RelativeLayout>(R.id.phone_verification_root_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.code_verification_root_layout).visibility = View.GONE
            try_again.visibility = View.GONE
            findViewById<AppCompatEditText>(R.id.phoneNumberEdt).setText("")

            findViewById<MaterialButton>(R.id.txt_next).hideProgress("ارسال")
        })

        findViewById<MaterialButton>(R.id.txt_next).setOnClickListener(View.OnClickListener {
            // A number the library rejects for IR gets a toast. A possible number that starts with
            // 0 is also refused, so only the digits after the country code are accepted.
            if (phoneNumberUtil?.isPossibleNumber(findViewById<AppCompatEditText>(R.id.phoneNumberEdt).text.toString(), "IR")!!){
                if (findViewById<AppCompatEditText>(R.id.phoneNumberEdt).text.toString().startsWith("0")){
                    Toast.makeText(this, "لطفا شماره همراه را بدون صفر وارد نمایید", Toast.LENGTH_SHORT).show()
                } else {
                    // For example, typed digits 9121234567 become 989121234567.
                    userPhone = "98" + findViewById<AppCompatEditText>(R.id.phoneNumberEdt).text
                    viewModel.otpSend(OtpSendRequest("dfgdfgdfg",userPhone))
                }
            } else{
                Toast.makeText(baseContext, "لطفا شماره همراه خود را وارد نمایید", Toast.LENGTH_SHORT).show()

            }

        })

        // Both buttons must be bound before showProgress, hideProgress or showDrawable are called
        // on them.
        bindProgressButton(findViewById<MaterialButton>(R.id.txt_next))
        bindProgressButton(findViewById<MaterialButton>(R.id.txt_next2))

        findViewById<MaterialButton>(R.id.txt_next).attachTextChangeAnimator()
        findViewById<MaterialButton>(R.id.txt_next2).attachTextChangeAnimator()

        // Reacts to the view model's sending flag. When it turns true, the SMS retriever starts
        // listening and the send button shows a progress state. The work goes through
        // runOnUiThread, so the views change on the main thread whichever thread sets the flag.
        val otpSendingCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            getOtpMessage()
                            findViewById<MaterialButton>(R.id.txt_next).showProgress {
                                buttonTextRes = R.string.sms_is_sending
                                progressColor = Color.WHITE

                            }
                        }
                    })
                } else {
                    Timber.v("otp sending .... stopped")

                }
            }
        }
        viewModel.isOtpSending.addOnPropertyChangedCallback(otpSendingCallback)


        // When the verifying flag turns true, the verify button shows a logging-in progress state;
        // a false value is only logged.
        val otpVerifyingCallback = object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            findViewById<MaterialButton>(R.id.txt_next2).showProgress {
                                buttonTextRes = R.string.sms_is_logging_in
                                progressColor = Color.WHITE

                            }
                        }
                    })

                } else {
                    Timber.v("otp Verify .... stopped")
                }
            }
        }
        viewModel.isOtpVerifying.addOnPropertyChangedCallback(otpVerifyingCallback)


        // A successful send hides the phone layout, shows the code layout and starts the
        // two-minute timer; a failed send shows the server message in a toast.
        viewModel.otpSendLiveData.observe(this, Observer {
            Timber.v("otpsendResponse: "+ it.toString())
            if (it.success) {
                findViewById<RelativeLayout>(R.id.phone_verification_root_layout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.code_verification_root_layout).visibility = View.VISIBLE
                startCountDownTimer()
            } else {
                Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        });

        viewModel.otpVerifyLiveData.observe(this, Observer {
            Timber.v("otpVerifyLiveData: "+ it.toString())
            // Inside this branch success is true, so first launch is stored as false. The token is
            // saved, and the SMS receiver is stopped because no further code is expected.
            if (it.success) {
showAnimatedDrawable(findViewById<MaterialButton>(R.id.txt_next2))
                PreferenceUtil.setFirstLaunch(!it.success)
                PreferenceUtil.setUserToken(it.token)
                autoDetectOTP.stopSmsReciever()
                // After a 500 ms delay, the session is registered with the token read back from
                // preferences; nothing happens if that read returns null.
                Handler().postDelayed(object : Runnable{
                    override fun run() {
                        PreferenceUtil.getUserToken()?.let { it -> viewModel.addSession(it) }
                    }
                },500)
            } else {
                Toast.makeText(this, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        });

        // Any session result, whatever its content, triggers a device fetch from the remote
        // source.
        viewModel.addSessionLiveData.observe(this, Observer {
            viewModel.getDevices(AvlDataSource.REMOTE)
        });

        // A non-empty device list opens MainActivity2, an empty one opens WelcomeActivity; this
        // activity finishes either way, so Back does not return to it.
        viewModel.devicesLiveData.observe(this, Observer {
            val devices = it?.data as List<Device>
            if (devices.size > 0){
                intent = Intent(this, MainActivity2::class.java)
                finish()
                startActivity(intent)
            } else {
                intent = Intent(this, WelcomeActivity::class.java)
                finish()
                startActivity(intent)
            }
        });

        // Opens the privacy policy page through openUrl.
        binding.privacyPolicyLink.setOnClickListener {
            openUrl("https://vendor.example/privacy/")
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code is RESULT_OK only if the user selects his phone number
        if (requestCode ==AutoDetectOTP.RC_HINT && resultCode == RESULT_OK) {
// Get the User's phone number using this method
            autoDetectOTP.getPhoneNo(data!!)
            //setting the user's number to the EditText
            val hintedNumber: String = autoDetectOTP.getPhoneNo(data) as String
            // Drops the first three characters of the hinted number. For example, +989121234567
            // becomes 9121234567, which matches the form the send button accepts.
            val phoneNumber = hintedNumber.substring(3)
            findViewById<AppCompatEditText>(R.id.phoneNumberEdt).setText(phoneNumber)
        }
    }


    /**
     * Replaces the button's progress state with a square check drawable and a verified label.
     * Disabling the button first keeps it from sending a second verify request.
     */
    fun showAnimatedDrawable(button: Button){
        //Drawable in the sources
        val doneDrawable =
            ContextCompat.getDrawable(this, R.drawable.animated_check)!!

        //Getting it's width
        val posDoneSize =
            resources.getDimensionPixelSize(R.dimen.doneSize)

        //Setting its bounds
        doneDrawable.setBounds(0, 0, posDoneSize, posDoneSize)

        //Disabling the button
        button.isEnabled = false
        button.showDrawable(doneDrawable){
            buttonTextRes = R.string.otp_verified
            textMarginRes = R.dimen.drawableTextMargin
        }
    }

    /**
     * Called each time the sending flag turns true, so a new SMS listener is started for every
     * send attempt.
     */
    fun getOtpMessage(){
        autoDetectOTP.startSmsRetriver(object : AutoDetectOTP.SmsCallback{
            override fun connectionFailed() {
                Toast.makeText(this@VerificationPhoneActivity, "Failed", Toast.LENGTH_SHORT).show()
            }

            override fun connectionSuccess(aVoid: Void) {
            }

            // Messages without a colon are ignored. Otherwise, at most five characters after the
            // first colon are kept and searched for four consecutive digits.
            override fun smsCallback(sms: String) {
                if (sms.contains(":")) {
                    // take up to five characters after the first ':' and trim control/space characters
                    val codeText = sms.substring(sms.indexOf(":") + 1, minOf(sms.indexOf(":") + 6, sms.length))
                    receivedOtp = codeText.trim { it <= ' ' }
                    Timber.v("receivedOtp = " + receivedOtp)
                    // For example, "code: 1234 ok" gives the substring " 1234", which trims to
                    // 1234 and matches; with no four-digit run, otpView is left unchanged.
                    val matcher: Matcher = Pattern.compile("(\\d{4})").matcher(
                        receivedOtp
                    )
                    if (matcher.find()) {
                        enteredOtp = matcher.group(0)
                        otpView.setText(enteredOtp)
                    }
                }
            }
        })
    }

    /**
     * Counts down 120000 ms in 1000 ms steps and updates the label on each tick. When it finishes,
     * the label is hidden and the try-again control appears.
     */
    private fun startCountDownTimer() {

        textViewTime.visibility = View.VISIBLE
        countDownTimer = object :
            CountDownTimer(1000 * 120, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textViewTime.text = hmsTimeFormatter(millisUntilFinished)
            }

            override fun onFinish() {
                textViewTime.setVisibility(View.GONE)
                try_again.visibility = View.VISIBLE

            }
        }
        countDownTimer.start()
    }



    /**
     * method to hide keyboard
     */
    private fun hideIme(view: View) {
        // Uses the window token of the given view, so the keyboard that view's window shows is the
        // one dismissed.
        val imm: InputMethodManager = view.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }


    /**
     * method to convert milliseconds to time format
     */
    private fun hmsTimeFormatter(milliSeconds: Long): String {
        // Whole minutes, then the seconds left over; for example, 95000 ms gives 1 minute and 95 -
        // 60 = 35 seconds, shown as 01:35.
        return String.format(
            "%02d:%02d", *arrayOf<Any>(
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds), TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(milliSeconds)
                )
            )
        )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer exists only after a successful send, so the check avoids touching an
        // uninitialized lateinit field.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so its interceptors apply to views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Starts the viewer as a new task, outside this activity's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

}
