package com.solmevio.navixy.gpstracker.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.base.AbsSlidingMusicPanelActivity2
import com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding.OnBoardingActivity
import com.solmevio.navixy.gpstracker.extensions.findNavController
import com.solmevio.navixy.gpstracker.model.pokedexmodel.User
import com.solmevio.navixy.gpstracker.network.ConnectionType
import com.solmevio.navixy.gpstracker.network.ConnectivityLiveData
import com.solmevio.navixy.gpstracker.network.MyCookieJar
import com.solmevio.navixy.gpstracker.network.SessionStatus
import com.solmevio.navixy.gpstracker.setupWithNavController
import com.solmevio.navixy.gpstracker.util.PreferenceUtil
import com.solmevio.navixy.gpstracker.util.UpdateUtil
import timber.log.Timber

class MainActivity2  : AbsSlidingMusicPanelActivity2(){

     companion object {
        const val TAG = "MainActivity"
        const val EXPAND_PANEL = "expand_panel"
    }
    private var currentNavController: LiveData<NavController>? = null

    override fun createContentView(): View {
        return wrapSlidingMusicPanel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        /* **********************************************/
        // without a stored user token, go to the on boarding screen (the demo, chosen there, needs none)
        if (!Manager.isDemo() && PreferenceUtil.getUserToken()!!.isEmpty()) {
            // finish() does not end this method, so it returns after super.onCreate: no splash,
            // setup or session call. A null token throws at the !! above.
            finish()
            startActivity(Intent(this, OnBoardingActivity::class.java))
            super.onCreate(savedInstanceState)
            return
        }

        // The splash screen is started on every create that goes on to the main screen.
        startActivity(Intent(this, SplashActivity::class.java))
        /* **********************************************/

        // set content behind the top status bar
        setDrawUnderStatusBar()

        super.onCreate(savedInstanceState)

        setStatusbarColorAuto()
        setNavigationbarColorAuto()
        setLightNavigationBar(true)
        setTaskDescriptionColorAuto()

        hideStatusBar()

        setupBottomNavigationBar()
        applyBottomNavFont()

        // check for update
        UpdateUtil.checkForUpdate(this)

        // observe the session status live data for the login status(valid , invalid)
         viewModel.sessionStatusLiveData.observe(this, Observer {
            when (it) {
                SessionStatus.SESSION_NONE -> {
                    Timber.w("SESSION_NONE")
                }
                SessionStatus.SESSION_VALID -> {
                    Timber.v("the current session is valid")

                    Timber.v("Connecting websocket ...")
                    viewModel.webSocketLogin()

                    registerNotificationTokens()

                }
                SessionStatus.SESSION_INVALID -> {
                    Timber.w("SESSION_INVALID")

                    // An invalid session triggers a fresh login with the stored token, and it is
                    // skipped when that token is null.
                    PreferenceUtil.getUserToken()?.let { token -> viewModel.addSession(token) }
                }
                SessionStatus.SESSION_INVALID_TOKEN -> {
                    Timber.v("------- the token is invalid -------")

                }
                else -> {
                    Timber.w("SESSION_UNKNOWN")
                }
            }
        })

        // observe the get session response and update manager.session .attribute.
        viewModel.sessionLiveData.observe(this, Observer {
            Timber.v("sessionLiveData attributes = ${it?.attributes}")

            // Get-session, add-session and update-user responses all replace Manager.session, so
            // the latest response to arrive wins.
            Manager.session = it
        })

        // observe the add session response and update manager.session .attribute.
        viewModel.addSessionLiveData.observe(this, Observer {
            Timber.v("$it")

            Manager.session = it

        })

        // observe the update user response
        viewModel.updateUserLiveData.observe(this, Observer {
            Timber.v("updateUser result:${it.toString()}")

            Manager.session = it

        })


        /***  connectivity Live Data **/
        viewModel.connectivityLiveData.observe(this, Observer {

            if (it == true) {
                Timber.v("connection ON")

                // With a session cookie the existing session is fetched; without one a new session
                // is opened from the stored token, and nothing is sent if that token is null.
                if (MyCookieJar.isSessionCookieExists(this)) {

                    Timber.v("The session cookie exists")

                    /**  CALL THE GET SESSION WEB SERVICE */
                    viewModel.getSession()

                } else {

                    /**  CALL THE LOGIN  WEB SERVICE (ADD SESSION)*/
                    PreferenceUtil.getUserToken()?.let { token -> viewModel.addSession(token) }

                }


            } else if (it == false) {
                Timber.v("connection OFF")
            }
        })

        /* connected and a session cookie is present */
        if ((ConnectivityLiveData.STATE == ConnectionType.CONNECTED)
            && (MyCookieJar.isSessionCookieExists(this))
        ) {

            /**  CALL THE GET SESSION WEB SERVICE */
            viewModel.getSession()
        }

    }

    private fun setupBottomNavigationBar() {

        // Call the setupWithNavController()
        // method in NavigationExtensions.kt

        val bottomNavigationView =
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)

        // Create list of navigation graphs
        val navGraphIds = listOf(
            R.navigation.home,
            R.navigation.history,
            R.navigation.total_alarms

        )

        // Configure the bottom navigation
        val controller =
            bottomNavigationView.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = supportFragmentManager,
                containerId = R.id.fragment_container,
                intent = intent
            )

        // Assign the Live Data variable
        currentNavController = controller

    }

    private fun applyBottomNavFont() {

        val bottomNavigationView =
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Inactive and active items share one text style.
        bottomNavigationView.setItemTextAppearanceInactive(R.style.MyBottomNavigationView)

        val bottomNavigationView2 =
            findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView2.setItemTextAppearanceActive(R.style.MyBottomNavigationView)
    }

    private fun registerNotificationTokens() {


        // The token arrives asynchronously. This is only called for SESSION_VALID, and
        // Manager.session must be non-null when the callback runs, or the !! below throws.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
              Timber.e("error on firebase notification token")
                return@OnCompleteListener
            }

            if (task.isComplete) {


                if(task.result!=null){

                // Get new FCM registration token
                val token: String = task.result.toString()
                Log.e("fcmtoken", "registering token:$token")

                //read the user attributes from session
                val session: User= Manager.session!!
                // The attributes map is edited in place on the session object, which is then sent
                // whole through updateUser.
                val userAttr: MutableMap<String, Any?> = session.attributes as MutableMap<String, Any?>

                val notificationTokens = userAttr["notificationTokens"]

                //check if the token already exist
                if(notificationTokens!=null) {

                    //split the notification tokens by comma
                    val items = (notificationTokens as String).split(",").toMutableList()

                    for(t in items){
                        Log.d(TAG, "registerNotificationTokens: $t")
                    }

                    val tokenIdx = items.indexOf(token)

                    // updateUser is only called when the token is new, so repeated valid sessions
                    // with the same token send nothing.
                    if(tokenIdx==-1){


                        //add the token as item on the list if not exist
                        items.add(token)

                        //reconstruct the string
                        var joinedTokens=""
                        // Empty entries are dropped and commas rebuilt, so ",a" plus new token "c"
                        // becomes "a,c", and "a,b" plus "c" becomes "a,b,c".
                        for(t in items){

                            if (t.isNotEmpty()) {
                                joinedTokens = if (joinedTokens.isNotEmpty()) "$joinedTokens,$t" else t
                            }
                        }

                        Log.d(TAG, "registerNotificationTokens: joinedTokens = $joinedTokens")


                        //add the notification attribute to the map
                        userAttr["notificationTokens"]=joinedTokens

                        viewModel.updateUser(session)


                    }

                }else{

                    Timber.v("notificationTokens: -----------------------")

                    // With no stored attribute, the list starts as this single token.
                    userAttr["notificationTokens"] = token
                    viewModel.updateUser(session)

                }

                }
            }
        })

    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is delegated to the controller of fragment_container.
        return findNavController(R.id.fragment_container).navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // A missing extra, or one that is not a Boolean, counts as false.
        val shouldExpand = (intent?.extras?.get(EXPAND_PANEL) as? Boolean) ?: false
        if (shouldExpand && PreferenceUtil.isExpandPanel) {
            expandPanel()
            // The extra is only removed after expanding, so later resumes with the same intent do
            // not expand the panel again.
            intent.removeExtra(EXPAND_PANEL)
        }
    }
}
