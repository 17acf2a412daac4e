/*
 * Runs a sign-in screen that ends with an authenticated session and a device list, then hands over
 * to MainActivity2. Two routes feed the same view model. One sends a one-time code for
 * verification and passes the returned token to addSession; the other sends a user name and
 * password to addSessionByUserPass and then fetches a token with getToken. Both routes end in
 * getDevices, whose result closes this screen and opens the main one. Views react to the view
 * model's observable flags and LiveData, while the SMS retriever, countdown timer and progress
 * buttons share state held in this activity's fields.
 */
package com.solmevio.navixy.gpstracker.activities.verification

import android.app.Activity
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton
import com.solmevio.navixy.gpstracker.App
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.AvlDataSource
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.MainViewModel
import com.solmevio.navixy.gpstracker.databinding.AradLoginPageBinding
import com.solmevio.navixy.gpstracker.model.pokedexmodel.Device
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
import java.util.regex.Pattern

import timber.log.Timber

/**
 * Hilt injects into this activity through the generated Hilt_AradLoginActivity base, so the
 * MainViewModel from viewModels() can be built with its dependencies.
 */
@AndroidEntryPoint
class AradLoginActivity : Hilt_AradLoginActivity() {

    /**
     * Every button handler and observer below uses this one view model; it makes the requests, and
     * this activity only reacts to its LiveData and observable flags.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Holds the raw slice of the incoming SMS after its first ':'; enteredOtp then holds the
     * four-digit match taken from it.
     */
    private var receivedOtp: String? = null

    /**
     * Set only when the code-confirm button is pressed, which is also the only place it is read.
     */
    private lateinit var userPhone: String
    lateinit var autoDetectOTP: AutoDetectOTP
    private lateinit var otpView: OtpView
    private lateinit var textViewTime: TextView
    private lateinit var try_again: AppCompatImageView
    /**
     * Created only after a code send succeeds, so onDestroy checks isInitialized before cancelling
     * it.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var phoneNumberUtil: PhoneNumberUtil? = null
    private var enteredOtp: String? = null
    /**
     * The first access, in onCreate, inflates the layout and makes it the content view, so every
     * findViewById call must come after that access.
     */
    val binding: AradLoginPageBinding by lazy {
        DataBindingUtil.setContentView<AradLoginPageBinding>(
            this,
            R.layout.arad_login_page
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // This is where the lazy binding first inflates the screen; giving it a lifecycle owner
        // lets binding expressions that use LiveData from vm follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.vm = viewModel

        // clear any stored session before logging in
        PreferenceUtil.setUserToken("")
        // Dropping both the stored token and the session cookie means later requests start without
        // the previous account's session.
        MyCookieJar.deleteSessionCookie(this)

        phoneNumberUtil = PhoneNumberUtil.createInstance(applicationContext)

        otpView = findViewById(R.id.linear_mobile_no_layout2)
        textViewTime = findViewById<View>(R.id.textViewTime) as TextView
        try_again = findViewById<View>(R.id.try_again) as AppCompatImageView


        // Loads the font from the app's assets; createFromAsset throws if the file is missing.
        otpView.setTypeface(
            Typeface.createFromAsset(
                assets, "fonts/iran_sans.ttf"
            )
        )

        // Fires once the OTP view holds a full code, whether typed or filled in by getOtpMessage.
        // It submits the code by clicking the confirm button from code, so both kinds of input
        // take the same path to otpVerify.
        otpView.setOtpCompletionListener(OnOtpCompletionListener { otp ->
            hideIme(otpView)

            findViewById<MaterialButton>(R.id.txt_next2).apply {
                visibility = View.VISIBLE
            }
            
            findViewById<MaterialButton>(R.id.txt_next2).performClick()
        })

        autoDetectOTP = AutoDetectOTP(this)
        Log.d("HASH STRING", "HASH STRING: " + AppSignatureHelper(applicationContext).appSignatures)

        // Sends the phone number and the code shown in the OTP view to otpVerify; the outcome
        // arrives through otpVerifyLiveData.
        findViewById<MaterialButton>(R.id.txt_next2).setOnClickListener {
            // the code is checked for the number in the phone field
            userPhone = findViewById<AppCompatEditText>(R.id.phone_number_edt).text.toString()
            viewModel.otpVerify(
                OtpVerifyRequest(
                    "dfgdfgdfg",
                    userPhone,
                    otpView.text.toString()
                )
            )
        }
        
        // Goes back to the phone-entry layout, clears the number and restores the send button's
        // label, undoing the layout swap of a successful send and the progress state.
        try_again.setOnClickListener {
            findViewById<RelativeLayout>(R.id.phone_verification_root_layout).visibility =
                View.VISIBLE
            findViewById<RelativeLayout>(R.id.code_verification_root_layout).visibility = View.GONE
            try_again.visibility = View.GONE
            findViewById<AppCompatEditText>(R.id.phone_number_edt).setText("")
            findViewById<MaterialButton>(R.id.txt_next).hideProgress("ارسال")
        }


        // Password route: the phone field's text is used as the user id, and the result arrives
        // through addSessionByUserPassLiveData.
        findViewById<MaterialButton>(R.id.txt_next).setOnClickListener {
            val userid = findViewById<AppCompatEditText>(R.id.phone_number_edt).text.toString()
            val userpass = findViewById<AppCompatEditText>(R.id.phone_password_edit).text.toString()
            viewModel.addSessionByUserPass(userid,userpass)

        }

        //set progress button for button1 and 2
        bindProgressButton(findViewById<Button>(R.id.txt_next))
        // Both buttons must be bound before showProgress, hideProgress or showDrawable is used on
        // them.
        bindProgressButton(findViewById<Button>(R.id.txt_next2))
        //attach text change animator progress button for button1 and 2
        findViewById<Button>(R.id.txt_next).attachTextChangeAnimator()
        findViewById<Button>(R.id.txt_next2).attachTextChangeAnimator()

        // Property callbacks can run off the main thread, hence runOnUiThread. When the flag turns
        // true, SMS listening starts before the code can arrive and the send button shows
        // progress; a false value only logs.
        viewModel.isOtpSending.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    runOnUiThread {
                        getOtpMessage()
                        findViewById<MaterialButton>(R.id.txt_next).showProgress {
                            buttonTextRes = R.string.sms_is_sending
                            progressColor = Color.WHITE
                        }
                    }
                } else
                    Timber.v("otp sending .... stopped")
            }
        })

        // Same pattern for verification: a true value shows progress on the confirm button, which
        // later receives the check drawable from showAnimatedDrawable.
        viewModel.isOtpVerifying.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get())
                    runOnUiThread {
                        findViewById<MaterialButton>(R.id.txt_next2).showProgress {
                            buttonTextRes = R.string.sms_is_logging_in
                            progressColor = Color.WHITE
                        }
                    }
                else
                    Timber.v("otp Verify .... stopped")
            }

        })

        viewModel.apply {
            // A successful send swaps the phone layout for the code layout and starts the
            // two-minute resend countdown. A failure shows the server message and leaves the phone
            // layout in place.
            otpSendLiveData.observe(this@AradLoginActivity) { otpsendResponse ->
                Timber.v("otpsendResponse: $otpsendResponse")
                if (otpsendResponse.success) {
                    findViewById<RelativeLayout>(R.id.phone_verification_root_layout).visibility =
                        View.GONE
                    findViewById<RelativeLayout>(R.id.code_verification_root_layout).visibility =
                        View.VISIBLE
                    startCountDownTimer()

                } else {
                    Toast.makeText(
                        this@AradLoginActivity,
                        otpsendResponse.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On success the token is saved before the delayed addSession call reads it back from
            // PreferenceUtil, and the SMS receiver stops because no further code is needed.
            otpVerifyLiveData.observe(this@AradLoginActivity) {otpVerifyResponse->
                Timber.v("otpVerifyLiveData: $otpVerifyResponse")
                if(otpVerifyResponse.success){
                    showAnimatedDrawable(findViewById<MaterialButton>(R.id.txt_next2))
                    PreferenceUtil.setFirstLaunch(false)
                    PreferenceUtil.setUserToken(otpVerifyResponse.token)

                    autoDetectOTP.stopSmsReciever()

                    // The 500 ms delay leaves the check animation on screen before the session
                    // request starts.
                    Handler().postDelayed({
                        PreferenceUtil.getUserToken()?.let { addSession(it) }
                    }, 500)

                }
                else{
                    Toast.makeText(
                        this@AradLoginActivity,
                        otpVerifyResponse.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // The code route continues here: once the session exists, the device list is requested
            // from the remote source.
            addSessionLiveData.observe(this@AradLoginActivity){
                viewModel.getDevices(AvlDataSource.REMOTE)
            }

            // The password route continues here: with a session created, getToken fetches the
            // token that tokenLiveData handles.
            addSessionByUserPassLiveData.observe(this@AradLoginActivity){
                Toast.makeText(
                    App.context,
                    "addSessionByUserPassLiveData successed",
                    Toast.LENGTH_SHORT
                ).show()
            viewModel.getToken()
            }

            // A refused sign-in reaches toastLiveData with the server's message.
            toastLiveData.observe(this@AradLoginActivity) {
                Toast.makeText(this@AradLoginActivity, it, Toast.LENGTH_SHORT).show()
            }

            // The token is stored before getDevices is called, so it is already saved when the
            // device request runs.
            tokenLiveData.observe(this@AradLoginActivity){
                Timber.e("--------- Token received")
                PreferenceUtil.setUserToken(it)
                viewModel.getDevices(AvlDataSource.REMOTE)
            }
            // Whichever route led here, the first device list closes this screen and opens
            // MainActivity2; finish removes the login screen from the back stack.
            devicesLiveData.observe(this@AradLoginActivity){
                val list = it?.data as List<Device>
                intent = Intent(this@AradLoginActivity, MainActivity2::class.java)
                finish()
                startActivity(intent)
            }
        }

        binding.privacyPolicyLink.setOnClickListener {
            openUrl("https://company.example/privacy/")
        }
    }

    /**
     * Handles the result of the phone-number hint picker, identified by RC_HINT; on RESULT_OK,
     * data must be non-null or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AutoDetectOTP.RC_HINT) {
            if (resultCode == RESULT_OK) {
                autoDetectOTP.getPhoneNo(data!!)
                // Drops the first three characters of the picked number before putting it in the
                // phone field; a value shorter than three characters throws.
                val phoneNumber = autoDetectOTP.getPhoneNo(data)!!.substring(3)
                findViewById<AppCompatEditText>(R.id.phone_number_edt).setText(phoneNumber)
            }
        }
    }

    /**
     * Disables the button so the verified code cannot be submitted again. It then replaces the
     * progress state with a square check drawable of doneSize and the verified label.
     */
    fun showAnimatedDrawable(button: Button) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.animated_check)!!

        val size = resources.getDimensionPixelSize(R.dimen.doneSize)
        drawable.setBounds(0, 0, size, size)

        button.isEnabled = false

        button.showDrawable(drawable) {
            buttonTextRes = R.string.otp_verified
            textMarginRes = R.dimen.drawableTextMargin
        }
    }

    /**
     * Starts the SMS retriever. For a message that contains ':', it fills the OTP view, which
     * triggers the completion listener and so the verification request.
     */
    fun getOtpMessage() {
        autoDetectOTP.startSmsRetriver(object : AutoDetectOTP.SmsCallback {
            override fun connectionFailed() {
                Toast.makeText(this@AradLoginActivity, "Failed", Toast.LENGTH_SHORT).show()
            }
            override fun smsCallback(sms: String) {
                if (sms.contains(":")) {
                    // the code follows the first ':' in the message
                    val otpPosition = sms.indexOf(":") + 1

                    // Takes up to five characters after the first ':' and trims spaces and control
                    // characters; for "Code: 1234 is valid", that yields " 1234", trimmed to
                    // "1234".
                    receivedOtp = sms.substring(otpPosition, minOf(otpPosition + 5, sms.length)).trim { it <= ' ' }

                    Timber.v("receivedOtp = $receivedOtp")

                    // The first run of four digits wins: "Code:12345" gives the slice "12345" and
                    // fills in "1234". With fewer than four digits, nothing is filled in and the
                    // user types the code.
                    val pattern = Pattern.compile("(\\d{4})")
                    val matcher = pattern.matcher(receivedOtp)
                    if (matcher.find()) {
                        enteredOtp = matcher.group(0)
                        otpView.setText(enteredOtp)
                    }

                }
            }

            override fun connectionSuccess(aVoid: Void) {}
        })
    }

    /**
     * Counts down 120000 ms with a tick every 1000 ms. On finish the timer text hides and the
     * retry icon appears, which is the only way back to the phone layout in this code.
     */
    private fun startCountDownTimer() {
        textViewTime.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(120000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                textViewTime.text = hmsTimeFormatter(millisUntilFinished)

            }

            override fun onFinish() {
                textViewTime.visibility = View.GONE
                try_again.visibility = View.VISIBLE
            }

        }

        countDownTimer.start()

    }

    private fun hideIme(view: View) {
        val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     *
     * method to convert millisecond to time format
     *
     * @param milliSeconds
     * @return mm:ss time formatted string
     *
     */
    private fun hmsTimeFormatter(milliSeconds: Long): String {

        // Prints whole minutes, then the seconds left after them: 65000 ms gives 1 minute and 65 -
        // 60 = 5 seconds, so "01:05"; 120000 ms gives "02:00".
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    milliSeconds
                )
            )
        )

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a running countdown so its callbacks don't touch views after the activity is
        // destroyed.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through its
        // interceptors; newBase must be non-null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Opens the address in whatever app handles ACTION_VIEW, in a new task.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
