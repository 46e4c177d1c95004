/*
 * Runs the app's main screen, which has a splash, a browser drawer, bottom navigation, a floating
 * help menu and subscription billing. onCreate sets fullscreen, creates the BillingManager and
 * asks for storage permission. initAdsAndLayout then builds everything else, either at once or
 * after the permission answer. It schedules three main-looper tasks: a splash fade at 1 s, a
 * clipboard check at 1.5 s and splash removal at 10 s. binding is set only there, so the back, FAB
 * and new-intent paths depend on it having run. isFabMenuOpen is shared with
 * MainActivityClickListener, and subscriptionSkus is filled from outside and read by
 * openSubscription.
 */
package com.elrivia.videodownloader.activities

import android.Manifest
import android.animation.Animator
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.NavigationClickListener
import app.billing.BillingManager
import app.billing.BillingProductQuery
import app.billing.BillingSubsQuery
import app.databinding.MainActivityBaseBinding
import app.download.twitter.CopyProgressDialog
import app.download.twitter.ExitDialogFragment
import app.download.twitter.BrowserFragment
import app.download.twitter.DownloadTask
import app.download.twitter.FinishedFragment
import app.downloads.DrawerAdapter
import app.model.PageInfo
import app.prefs.AppPrefs
import app.purchase.BillingEventListener
import app.purchase.ProductDetailsListener
import app.ui.AddTabClickListener
import app.ui.CloseDrawerClickListener
import app.ui.DrawerItemListener
import app.ui.DrawerSelectListener
import app.ui.FileUtils
import app.ui.FragmentNavigator
import app.ui.ImageLoader
import app.ui.KeyboardObservable
import app.ui.KeyboardState
import app.ui.ServiceLocator
import app.ui.ViewHolderHost
import app.ui.manager.DownloadManager
import app.ui.ads.NativeAdManager
import com.etech.downloadvideo.allvideodownloader.BuildConfig
import com.etech.downloadvideo.allvideodownloader.R
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.rxjava3.core.Observable
import java.io.File
import kotlin.system.exitProcess

class MainActivityA : AppCompatActivity(), BrowserFragment.Callbacks, ExitDialogFragment.ExitListener {

    /**
     * Assigned only inside initAdsAndLayout; the delayed tasks, onBackPressed, hideFabMenu and
     * MainActivityClickListener all read it, so none of them may run before that method.
     */
    lateinit var binding: MainActivityBaseBinding
    /**
     * Created in initAdsAndLayout; the 10 s task passes it to ImageLoader only while it is
     * non-null.
     */
    var navigator: CopyProgressDialog? = null
    /**
     * Set true by MainActivityClickListener action 3 and false by hideFabMenu; onBackPressed tests
     * it first, so back closes the menu before touching the drawer or pages.
     */
    var isFabMenuOpen = false
    lateinit var billingManager: BillingManager
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this activity's storage
     * request.
     */
    private val permissionRequestCode = 998
    /**
     * openSubscription reads indexes 0 and 1 and splits each on "|" taking fields 1 to 3, so it
     * needs at least two entries of four pipe-separated fields; e.g. "a|4.99|7 days|Monthly" gives
     * price "4.99", trial "7 days", text "Monthly".
     */
    var subscriptionSkus: List<String> = emptyList()


    /**
     * Reached from the FAB menu, action 1.
     */
    internal fun openDownloadHelper() {
        val downloadHelperIntent = Intent(this, DownloadHelperActivityA::class.java)
        startActivity(downloadHelperIntent)
    }


    /**
     * Reached from the feedback FAB (action 5); hands this activity to FileUtils.sendCrashReport.
     */
    internal fun showPromo() {
        FileUtils.sendCrashReport(this@MainActivityA)
    }

    /**
     * Asks for details of a single "subs" product; ProductDetailsListener gets the reply. onResume
     * calls this 2 s after every resume.
     */
    private fun queryProductDetails() {
        Log.d("jordan-subs", "this is onQuery productDetail")
        val skuList1: MutableList<String> = ArrayList()
        skuList1.add("com.downloadvideo.allvideodownloader.monthly")
        val productQuery =
            BillingProductQuery(billingManager, skuList1, "subs", ProductDetailsListener(this))
        // Run right away when billing is connected, otherwise after connecting
        if (billingManager.isServiceConnected) {
            productQuery.run()
        } else {
            billingManager.startServiceConnection(productQuery)
        }
    }

    /**
     * Reached from the FAB menu, action 2.
     */
    internal fun openSettings() {
        val joyItIntent = Intent(this, SettingsActivityA::class.java)
        startActivity(joyItIntent)
    }

    /**
     * Reached from the FAB menu, action 0.
     */
    internal fun openTwitterHelp() {
        val joyItIntent = Intent(this, TwitterDownloadHelperActivityA::class.java)
        startActivity(joyItIntent)
    }

    /**
     * Called from onCreate when storage access is already granted, otherwise from
     * onRequestPermissionsResult, so no view, drawer or listener exists before the user answers
     * the prompt.
     */
    internal fun initAdsAndLayout() {
        navigator = CopyProgressDialog()

        val localIMobileAds = OnInitializationCompleteListener {
            Log.d("jordan-main", "adds are initialized")
        }
        // The completion listener only logs; nothing below waits for ads to finish initialising.
        MobileAds.initialize(this, localIMobileAds)
        // Only debug builds register this device id for test ads; release builds keep the default
        // request configuration.
        if (BuildConfig.BUILD_TYPE == "debug") {
            val testDevices: MutableList<String> = ArrayList()
            val deviceHash = "33BE2250B43518CCDA7DE426D04EE231"
            testDevices.add(deviceHash)
            val configuration: RequestConfiguration =
                RequestConfiguration.Builder()
                    .setTestDeviceIds(testDevices)
                    .build()
            MobileAds.setRequestConfiguration(configuration)

        }
        // Asks for a native ad before the content view is set; the callback ignores the result.
        NativeAdManager.populateNativeAdView(this, true) { }
        // The layout's generated binding must be MainActivityBaseBinding, or this cast throws.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this,
            R.layout.activity_main_a) as MainActivityBaseBinding
        // One second in, the splash image fades in over 9 s; fillAfter keeps it fully shown after
        // the animation ends.
        Handler(Looper.getMainLooper()).postDelayed({
            val fadeInRunnable = Runnable {
                val splashImageView = binding.mainSplashId.splashImage
                val fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
                fadeInAnim.fillAfter = true
                fadeInAnim.duration = 9000
                splashImageView.startAnimation(fadeInAnim)
            }
            fadeInRunnable.run()
        }, 1000)

        // At 10 s the splash is hidden and the fullscreen flag set in onCreate is cleared; every
        // queued ImageLoader action then runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val splash = binding.mainSplashId.viewSplash
            splash.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val downloadTask = Runnable {
                if (navigator != null) {
                    val fragment = navigator!!
                    val fm: FragmentManager = supportFragmentManager
                    // The ImageLoader job starts only when both DownloadManager paths exist on
                    // disk; if either is missing, nothing runs.
                    if (File(DownloadManager.primaryFilePath).exists()
                        && File(DownloadManager.secondaryFilePath).exists()
                    ) {
                        ImageLoader.execute(ViewHolderHost(fragment, fm))
                    }
                }
            }
            ImageLoader.isSplashShowing = false
            for (m in ImageLoader.pendingActions) {
                m()
            }
            downloadTask.run()
        }, 10000)
        Handler(Looper.getMainLooper()).postDelayed({
            val oneClickDownloadTask = Runnable {
                // Read when the task runs, so it is the tab that FragmentNavigator.setup, further
                // down this method, has already made current.
                val fragment = FragmentNavigator.currentFrag

                val clipboard: ClipboardManager =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // With no clip, the safe calls give null and toString() turns it into the text
                // "null", which matches no host and falls to the empty result.
                val copiedLink =
                    clipboard.primaryClip?.getItemAt(0)?.text.toString() as CharSequence

                Log.d("jordan-clip", "this is copied link $copiedLink")

                // contains ignores case, so "TWITTER.COM" matches too; the whole clipboard text is
                // kept, not just the matched host.
                val x = when {
                    copiedLink.contains("twitter.com", true) -> {
                        copiedLink.toString()
                    }

                    copiedLink.contains("facebook.com", true) -> {
                        copiedLink.toString()
                    }

                    copiedLink.contains("instagram.com", true) -> {
                        copiedLink.toString()
                    }

                    copiedLink.contains("tiktok.com", true) -> {
                        copiedLink.toString()
                    }

                    else -> {
                        ""
                    }
                }
                Log.d("jordan-clip", "this is used for calling the $x")

                if (x.isNotEmpty()) {
                    Log.d("jordan-clip", "this is used for calling the $x")
                    fragment.helper.displayMode = "download_mode"
                    fragment.helper.url = x
                    fragment.helper.openUrl(x, false)
                    // displayMode and url are set before openUrl and checkAutoDownload, which run
                    // on that same helper.
                    fragment.helper.checkAutoDownload()
                }

            }
            oneClickDownloadTask.run()
        }, 1500)

        /**
         *  Bottomnavigation and initial fragment here
         *  */

        val currectTab = intent.getIntExtra("curent_index", 0)
        // The layout provides its own bars, so the action bar stays hidden.
        supportActionBar?.hide()


        // Drawer view and adapter are shared through ServiceLocator for code outside this
        // activity; the adapter starts with an empty page list.
        ServiceLocator.drawerView = binding.drawerLayout
        ServiceLocator.drawerAdapter =
            DrawerAdapter(ArrayList<PageInfo>(), DrawerItemListener(this))
        binding.recDrawer.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Drawer
        val toggle = ActionBarDrawerToggle(
            this
            , binding.drawerLayout
            , R.string.navigation_drawer_open,
            R.string.navigation_drawer_close)
        binding.drawerLayout.findViewById<ImageView>(R.id.main_close)
            .setOnClickListener(CloseDrawerClickListener(this))


        ServiceLocator.drawerView.addDrawerListener(toggle)
        // Matches the toggle's indicator to whether the drawer is open right now.
        toggle.syncState()

        // Drawer rows change as pages are added and removed, so the list is not treated as
        // fixed-size.
        binding.recDrawer.setHasFixedSize(false)
        ServiceLocator.drawerAdapter.onSelectListener = DrawerSelectListener(this)
        binding.recDrawer.adapter = ServiceLocator.drawerAdapter


        ServiceLocator.drawerView.findViewById<ImageView>(R.id.add)
            .setOnClickListener(AddTabClickListener(this))

        ServiceLocator.drawerView.findViewById<ImageView>(R.id.back).setOnClickListener(
            NavigationClickListener.BACK_BUTTON)

        ServiceLocator.drawerView.findViewById<ImageView>(R.id.forward)
            .setOnClickListener(NavigationClickListener.FORWARD_BUTTON)

        ServiceLocator.drawerView.findViewById<ImageView>(R.id.home).setOnClickListener(
            NavigationClickListener.CLOSE_BUTTON)

        //bottom bar
        var bottomNavigationView: BottomNavigationView = binding.mainContentId.bottomNav


        // The tabs item is selected before FragmentNavigator.setup, so a cold start begins on the
        // browser pages.
        bottomNavigationView.selectedItemId = R.id.nav_tabs

        var intent = intent;
        // A shared text becomes setup's start url; any other action, or a share with no text,
        // passes "".
        when (intent?.action) {
            Intent.ACTION_SEND -> {
                var sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
                FragmentNavigator.setup(binding.mainContentId.bottomNav,
                    this@MainActivityA,
                    true,
                    sharedUrl ?: "")
            }
            else -> {
                FragmentNavigator.setup(binding.mainContentId.bottomNav,
                    this@MainActivityA,
                    true,
                    "")
            }
        }
        // "curent_index" 1 opens progress and 2 opens finished; any other value, including the
        // missing-extra default 0, stays on tabs.
        if (currectTab == 1) {
            binding.mainContentId.bottomNav.selectedItemId = R.id.nav_progress;
        } else if (currectTab == 2) {
            binding.mainContentId.bottomNav.selectedItemId = R.id.nav_finished;
        }
        FragmentNavigator.appContext = this

        // A "url" extra opens in a new tab after setup has created the browser pages.
        intent?.extras?.getString("url")?.let {
            FragmentNavigator.openUrlInNewTab(it)
        }
        // Action codes for MainActivityClickListener: 3 toggles the FAB menu, 4 closes it from the
        // backdrop, 5 is feedback, 0 to 2 open help, download help and settings.
        binding.mainContentId.fabMenuButton.setOnClickListener(MainActivityClickListener(3,
            this))
        binding.mainContentId.fabBGLayout.setOnClickListener(MainActivityClickListener(4,
            this))

        val feedBackFab = findViewById<FloatingActionButton>(R.id.feedBackFab)
        feedBackFab.setOnClickListener(MainActivityClickListener(5, this))


        val twitterHelpFab = findViewById<FloatingActionButton>(R.id.twitterHelpFab)
        twitterHelpFab.setOnClickListener(MainActivityClickListener(0, this))


        val downloadFab = findViewById<FloatingActionButton>(R.id.downloadHelpFab)
        downloadFab.setOnClickListener(MainActivityClickListener(1, this))

        val settingFab = findViewById<FloatingActionButton>(R.id.settingHelpFab)
        settingFab.setOnClickListener(MainActivityClickListener(2, this))


        val mainContent: ViewGroup = findViewById(android.R.id.content)
        val displayMetrics = DisplayMetrics()

        //hide bottom navigation bar when keyboard open detected
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // KeyboardObservable watches the content root against the full screen height;
        // distinctUntilChanged lets only real open/close changes through.
        Observable.create(KeyboardObservable(mainContent, screenHeight))
            .distinctUntilChanged()
            .subscribe { keyboardState ->
                when (keyboardState) {
                    // With the keyboard up, the bottom bar, help FAB and its holder are hidden and
                    // the content's bottom margin drops to 0, so the page reaches the keyboard.
                    KeyboardState.OPENED -> {
                        val appBarBottomNavigationView: BottomAppBar =
                            findViewById(R.id.bottomNavBar)
                        appBarBottomNavigationView.visibility = View.GONE
                        val fab: FloatingActionButton = findViewById(R.id.helpTutorials)
                        fab.visibility = View.GONE
                        val fabBgLayout: FrameLayout = findViewById(R.id.bottomNavHelper)
                        fabBgLayout.visibility = View.GONE
                        // requestLayout and invalidate make the visibility changes take effect in
                        // layout and drawing.
                        appBarBottomNavigationView.requestLayout()
                        appBarBottomNavigationView.invalidate()
                        fab.requestLayout()
                        fab.invalidate()
                        val contentHomeView: RelativeLayout = findViewById(R.id.contentHomeHelper)
                        val params =
                            contentHomeView.layoutParams as CoordinatorLayout.LayoutParams
                        params.bottomMargin = 0
                    }
                    // With the keyboard down, the bars return and the content's bottom margin is
                    // set back above them.
                    KeyboardState.CLOSED -> {
                        val appBarBottomNavigationView: BottomAppBar =
                            findViewById(R.id.bottomNavBar)
                        appBarBottomNavigationView.visibility = View.VISIBLE
                        val fab: FloatingActionButton = findViewById(R.id.helpTutorials)
                        fab.visibility = View.VISIBLE
                        val fabBgLayout: FrameLayout = findViewById(R.id.bottomNavHelper)
                        fabBgLayout.visibility = View.VISIBLE
                        appBarBottomNavigationView.requestLayout()
                        appBarBottomNavigationView.invalidate()
                        fab.requestLayout()
                        fab.invalidate()
                        // 60 dp in pixels for this screen's density; at density 3.0 that is 180
                        // px.
                        val fabHeight =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                60.0f,
                                resources.displayMetrics)
                                .toInt()
                        val contentHomeView: RelativeLayout = findViewById(R.id.contentHomeHelper)
                        val params =
                            contentHomeView.layoutParams as CoordinatorLayout.LayoutParams
                        params.bottomMargin = fabHeight

                    }
                }
            }
    }

    /**
     * Back is handled in order: FAB menu, open drawer, a non-browser page, then the browser's own
     * back steps.
     */
    override fun onBackPressed() {
        if (isFabMenuOpen) {
            hideFabMenu()
        } else if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val frag = supportFragmentManager.findFragmentById(R.id.main_fragment)
            var isMainFrag = frag?.javaClass == BrowserFragment::class.java
            // When a page other than BrowserFragment is shown, NavigationHelper is reset and the
            // bottom item for the fragment now in main_fragment is checked.
            if (!isMainFrag) {
                NavigationHelper.reset()
                val fm = supportFragmentManager
                val frag2: Fragment? = fm.findFragmentById(R.id.main_fragment)
                // BrowserFragment checks menu item 0, FinishedFragment 1 and DownloadTask 2; any
                // other fragment checks none.
                val bottomNavigationFragmentItem = when {
                    frag2?.javaClass == BrowserFragment::class.java -> {
                        val item = binding.mainContentId.bottomNav.menu.getItem(0)
                        item.isChecked = true
                        item
                    }

                    frag2?.javaClass == FinishedFragment::class.java -> {
                        val item = binding.mainContentId.bottomNav.menu.getItem(1)
                        item.isChecked = true
                        item
                    }
                    frag2?.javaClass == DownloadTask::class.java -> {
                        val item = binding.mainContentId.bottomNav.menu.getItem(2)
                        item.isChecked = true
                        item

                    }
                    else -> {
                        null
                    }
                }
                Log.d("jordan-main", "this is item")

            } else {
                val handled: Boolean
                // While tabFragmentsHb is visible, back only hides it and goes no further.
                if (FragmentNavigator.currentFrag.binding.tabFragmentsHb.visibility == View.VISIBLE) {
                    FragmentNavigator.currentFrag.binding.tabFragmentsHb.visibility = View.GONE
                    handled = true
                } else {
                    handled = false
                }
                if (!handled) {
                    // Web history is used first; only once the page cannot go back does the home
                    // page preference apply.
                    if (FragmentNavigator.currentFrag.binding.web.canGoBack()) {
                        FragmentNavigator.currentFrag.goBack()
                    } else if (FragmentNavigator.currentFrag.helper.isPagerHidden()) {
                        // A missing preference reads as "Default" and leads to goHome; any other
                        // stored value ends the process instead.
                        val pref: String? =
                            AppPrefs.pref.getString("pref_home_page", "Default")
                        if (pref == "Blank") {
                            exitProcess(Process.myPid())
                        }
                        if (pref != "Default") {
                            exitProcess(Process.myPid())
                        }
                        FragmentNavigator.currentFrag.goHome()
                    } else {
                        // Otherwise the exit dialog is shown; its onExit callback ends the
                        // process.
                        ExitDialogFragment().show(supportFragmentManager, "exit_fragment_myapp")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before initAdsAndLayout sets the content view, as window features must be.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The splash runs fullscreen; the 10 s task in initAdsAndLayout clears this flag.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Built before the permission prompt, so onResume, which follows onCreate, can already use
        // it.
        billingManager = BillingManager(this, BillingEventListener(this@MainActivityA, this))

        // With storage already granted the layout is built now; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                permissionRequestCode)
        } else {

            initAdsAndLayout()

        }
    }

    /** singleTask: a share or a notification's url reaching the running screen opens as at a cold start. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Before the permission is answered, initAdsAndLayout reads this intent itself.
        if (!::binding.isInitialized) return
        val sharedUrl = if (intent.action == Intent.ACTION_SEND) intent.getStringExtra(Intent.EXTRA_TEXT) else null
        val url = intent.extras?.getString("url")
        if (sharedUrl == null && url == null) return
        binding.mainContentId.bottomNav.selectedItemId = R.id.nav_tabs
        sharedUrl?.let { FragmentNavigator.setup(binding.mainContentId.bottomNav, this, true, it) }
        url?.let { FragmentNavigator.openUrlInNewTab(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // Denied, the app still browses and finds videos; only saving them needs storage.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                Toast.makeText(this, "Storage permission is needed to save downloads", Toast.LENGTH_LONG).show()
            // Runs for grant and denial alike, so the screen is built whatever the answer.
            initAdsAndLayout()
        }
    }

    override fun onStop() {
        // The worker is shut down when the screen stops, but only if it is not already shut down
        // or terminated.
        if (!ImageLoader.worker.isShutdown) {
            if (!ImageLoader.worker.isTerminated) {
                ImageLoader.worker.shutdown()
            }
        }
        super.onStop()
    }

    /**
     * Drawer opening requested by BrowserFragment through its Callbacks interface.
     */
    override fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START, true)
    }

    /**
     * Reverses the opening in MainActivityClickListener: clears the flag, hides the backdrop,
     * turns the button back to 0 and slides the four items back to their resting position.
     */
    fun hideFabMenu() {
        isFabMenuOpen = false
        val fabBgLayout: View = binding.mainContentId.fabBGLayout
        fabBgLayout.visibility = View.GONE
        binding.mainContentId.fabMenuButton.animate().rotation(0f)
        findViewById<LinearLayout>(R.id.settingHelp).animate()
            .translationY(0f)
        findViewById<LinearLayout>(R.id.downloadHelp).animate()
            .translationY(0f)
        findViewById<LinearLayout>(R.id.twitterHelp).animate()
            .translationY(0f)
        findViewById<LinearLayout>(R.id.feedBack).animate()
            .translationY(0f)
        // The end listener hangs on feedBack's animation, so the four items are hidden only after
        // they have slid back.
        findViewById<LinearLayout>(R.id.feedBack).animate()
            .translationY(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // If the menu was reopened while the slide ran, the items stay visible.
                    if (!isFabMenuOpen) {
                        findViewById<LinearLayout>(R.id.settingHelp).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.downloadHelp).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.twitterHelp).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.feedBack).visibility = View.GONE
                    }

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

    }

    /**
     * Each resume, after 2 s, current subscriptions are queried and, separately, the product
     * details that fill subscriptionSkus.
     */
    override fun onResume() {
        super.onResume()

        // Handler() is bound to this thread's looper, so both delayed tasks run on the main
        // thread.
        Handler().postDelayed({
            val subsQuery = BillingSubsQuery(billingManager, "subs")
            if (billingManager.isServiceConnected) {
                subsQuery.run()
            } else {
                billingManager.startServiceConnection(subsQuery)
            }
        }, 2000)
        Handler().postDelayed({ queryProductDetails() }, 2000)
    }

    override fun openSubscription() {
        // subscriptionSkus is filled by ProductDetailsListener; while it stays empty this returns
        // without opening anything.
        if (subscriptionSkus.isEmpty()) {
            return
        }
        // Entry 1 supplies the monthly values and entry 0 the yearly ones; each field is trimmed
        // of spaces around the "|" separators.
        val subscriptionIntent = Intent(this, SubscriptionActivityA::class.java)

        val monthlyDesc =
            subscriptionSkus[1].split("|")[3].trim()
        subscriptionIntent.putExtra("text_1", monthlyDesc)


        val monthlyPrice =
            subscriptionSkus[1].split("|")[1].trim()
        subscriptionIntent.putExtra("price_1", monthlyPrice)

        val monthlyTrial =
            subscriptionSkus[1].split("|")[2].trim()

        subscriptionIntent.putExtra("text_2", monthlyTrial)

        val yearlyDesc =
            subscriptionSkus[0].split("|")[3].trim()
        subscriptionIntent.putExtra("text_1", yearlyDesc)


        val yearlyPrice =
            subscriptionSkus[0].split("|")[1].trim()
        subscriptionIntent.putExtra("price_1", yearlyPrice)

        val yearlyTrial =
            subscriptionSkus[0].split("|")[2].trim()
        subscriptionIntent.putExtra("text_1", yearlyTrial)
        startActivity(subscriptionIntent)
    }

    override fun onExit() {
        Log.d("jordan-back", "closing the app")
        // Ends the whole process, with the process id as the exit status.
        exitProcess(Process.myPid())
    }


}
