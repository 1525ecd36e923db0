package com.rennomex.event.comments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.core.ui.invisible
import com.rennomex.event.comments.actions.EventCommentActions
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.adapter.EventRoomMessageAdapter
import com.rennomex.event.comments.adapter.divider.PostDividerItemDecoration
import com.rennomex.event.comments.dagger.InjectorForEventComments
import com.rennomex.event.comments.databinding.ActivityEventCommentsBinding
import com.rennomex.event.comments.domain.EventPostCollection
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment
import com.rennomex.event.comments.fragment.DeleteCommentBottomSheetFragment
import com.rennomex.event.comments.fragment.ReportCommentBottomSheetFragment
import com.rennomex.event.comments.model.EventCommentsViewModel
import com.rennomex.event.comments.model.EventCommentsViewModelFactory
import com.rennomex.event.comments.share.sharePostItemText
import com.rennomex.eventlist.domain.Event
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.UserTappableView
import vc.ucic.helper.MultiScrollListener
import vc.ucic.subviews.permissions.PermissionInterface
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.util.LocationUtils
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.event.comments.R as CommentResources

/**
 * Shows the comment feed of an event together with the event details
 */
class EventCommentsActivity : BaseActivity(), View.OnClickListener,
    UserTappableView.UserClickListener, SwipeRefreshLayout.OnRefreshListener,
    EventItemActions, ScrollListenerWithInterface.ScrollLoadMoreInterface, EventCommentActions, PermissionInterface {

    @Inject
    lateinit var environment: Environment

    private lateinit var binding : ActivityEventCommentsBinding
    /**
     * The no-argument Handler binds to the looper of the creating thread, which is the main thread
     * here, so reloads run on the UI thread.
     */
    private val mainHandler = Handler()
    private var eventId:String? = null
    private lateinit var postScrollListener: ScrollListenerWithInterface
    private lateinit var eventCommentsViewModel: EventCommentsViewModel
    @Inject lateinit var viewModelFactory: EventCommentsViewModelFactory
    private var atLocation:Boolean = false
    private lateinit var eventRoomMessageAdapter: EventRoomMessageAdapter

    /**
     * A single Runnable instance is required because removeCallbacks matches by identity; eventId
     * is read when the task runs, not when it is created.
     */
    private val loadCommentsTask by lazy {
        Runnable { eventId?.let { eventCommentsViewModel.loadComments(it) } }
    }

    private var lastTouchTime: Long = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including viewModelFactory
        // used below, are set before any setup that reads them.
        InjectorForEventComments.inject(this)
        super.onCreate(savedInstanceState)
        Timber.d("activity create")
        val starter = intent
        if (starter != null) {
            eventId = starter.getStringExtra(EVENT_ID)
        }
        binding = ActivityEventCommentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, CommentResources.color.interfaceBackground)
        // Dark status bar icons are used unless night mode is on, so they stay readable on the
        // light background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !preferences.isNightModeEnabled

        findViewById<View>(CommentResources.id.back)!!.setOnClickListener { view: View -> onBackClicked(view) }

        // obtain a view model from the provider
        eventCommentsViewModel = ViewModelProvider(this,viewModelFactory)[EventCommentsViewModel::class.java]

        // set the layout manager
        val layoutManager =  LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        //create a bundled scroll listener
        val multiScrollListener = MultiScrollListener()

        // postScrollListener is only initialised when an event id was passed in.
        if (eventId != null) {
            // fetch comments for this event indicated in the intent
            eventCommentsViewModel.loadComments(eventId!!)
            postScrollListener = ScrollListenerWithInterface(layoutManager, this)
            multiScrollListener.addScrollListener(postScrollListener)
        }

        // create the adapter for displaying the feed
        eventRoomMessageAdapter = EventRoomMessageAdapter(this,this)

        // configure the recycler that will display the event comment feed
        binding.commentList.let {
            it.adapter = eventRoomMessageAdapter
            it.layoutManager = layoutManager
            it.addOnScrollListener(multiScrollListener)
            // add a separator between list items
            it.addItemDecoration(
                    PostDividerItemDecoration(
                            this,
                            CommentResources.drawable.line_divider
                    )
            )
        }

        // set the character limit
        binding.charLimit.text = "1500"

        binding.sendMessage.setOnClickListener(this)

        binding.typeMessage.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // The text colour is reset on every edit.
                binding.typeMessage.setTextColor(ContextCompat.getColor(this@EventCommentsActivity, CommentResources.color.textColor))
                val length = editable.length
                // Sending is enabled only for 1 to 1500 characters; for example, 1500 characters
                // leaves remain at 0 and enabled, while 1501 gives remain -1, shown in red, and
                // disables send.
                if(1 <= length && length < 1501){
                    binding.typeBackground.setBackgroundResource(CommentResources.drawable.event_text_field_active_background)
                    binding.sendMessage.isEnabled = true
                    binding.sendMessage.setTextColor(ContextCompat.getColor(this@EventCommentsActivity, CommentResources.color.textColorSecondary))
                }else{
                    binding.typeBackground.setBackgroundResource(CommentResources.drawable.event_text_field_background)
                    binding.sendMessage.isEnabled = false
                    binding.sendMessage.setTextColor(ContextCompat.getColor(this@EventCommentsActivity, CommentResources.color.interfaceUnselectedText))
                }
                val remain = 1500 - editable.length
                binding.charLimit.text = remain.toString()
                if(remain < 0){
                    binding.charLimit.setTextColor(ContextCompat.getColor(this@EventCommentsActivity, CommentResources.color.brandRed))
                }else{
                    binding.charLimit.setTextColor(ContextCompat.getColor(this@EventCommentsActivity, CommentResources.color.textColorSecondary))
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        binding.typeMessage.setOnEditorActionListener{ _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEND){
                if (binding.typeMessage.length() <= 1500) sendTypedMessage()
                // Returning true consumes the send action so the IME does not handle it further.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Consuming ACTION_DOWN for guests or without location permission keeps the input from
        // taking focus and opening the keyboard; returning false lets the EditText handle the
        // touch normally.
        binding.typeMessage.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_DOWN){
                if (preferences.user.isGuest()){
                    navigation.openUserProfileCreationDialog(this,
                            getString(CommentResources.string.dialog_profile_desc_post_create))
                    return@setOnTouchListener true
                }
                else if(!LocationUtils.isLocationPermissionGranted(this)) {
                    requestLocationPermission()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // The shield covers the input until location permission is granted; with no stored user it
        // simply hides itself on click.
        if(LocationUtils.isLocationPermissionGranted(this)){
            binding.prePostVerifyShield.invisible()
        }else{
            binding.prePostVerifyShield.setOnClickListener {
                val authUser = preferences.user

                if (authUser != null) {
                    if (authUser.isGuest()){
                        navigation.openUserProfileCreationDialog(this,
                                getString(CommentResources.string.dialog_profile_desc_post_create))
                    }else if(!LocationUtils.isLocationPermissionGranted(this)) {
                        requestLocationPermission()
                    }
                }else{
                    binding.prePostVerifyShield.invisible()
                }
            }
        }

        eventCommentsViewModel.getEventRoomLiveData().observe(this
        ) { eventRoom -> showEventRoom(eventRoom) }
        eventCommentsViewModel.getEventCommentsLiveData().observe(this
        ) { eventItemCollection -> showComments(eventItemCollection) }
        // on new message give to adapter and the recyclerview
        eventCommentsViewModel.getInstantMessageLiveData().observe(this
        ) { eventItem -> addInstantMessage(eventItem) }

        // finish() does not end onCreate; the remaining lines still run, and the eventId?.let
        // block below is skipped only when the id is null.
        if (TextUtils.isEmpty(eventId)) {
            finish()
        }

        preferences.user?.let {
            val avatarUrl = it.avatar

            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                    avatarUrl,
                    CommentResources.drawable.primary_border_user_placeholder,
                    binding.avatar
            )
        }

        eventId?.let {
            eventCommentsViewModel.fetchEventRoom(it)
            eventCommentsViewModel.loadComments(it)
        }
    }

    /**
     * The keyboard is hidden even when nothing is sent; an empty input posts nothing.
     */
    private fun sendTypedMessage() {
        val message = binding.typeMessage.text.toString()
        ViewUtils.hideKeyboard(binding.typeMessage)
        if(!TextUtils.isEmpty(message)){
            binding.typeMessage.setText("")
            postMessage(message)
        }
    }
    /**
     * A press released within 150 ms outside the input counts as a tap and hides the keyboard. The
     * event is always passed on to super, so child views still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // When a touch event is detected, record the current timestamp
            lastTouchTime = SystemClock.elapsedRealtime()
        }
        else if (ev.action == MotionEvent.ACTION_UP) {
            // When the touch event is complete, check how long it took
            val timeDif = SystemClock.elapsedRealtime() - lastTouchTime
            // A touch of at most 150ms counts as a tap; hide the keyboard when it lands outside the input
            if(timeDif <= 150L){
                // Raw coordinates are screen based, which matches the getLocationOnScreen offset
                // used in isTouchInsideView.
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!isTouchInsideView(x,y,binding.typeMessage)) {
                    ViewUtils.hideKeyboard(binding.typeMessage)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchInsideView(x: Int, y: Int, view: EditText): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val rect = Rect()
        // The visible rect is in the view's own coordinates; shifting it by the on-screen position
        // converts it, e.g. (0,0,1080,120) at (0,1800) becomes (0,1800,1080,1920).
        view.getLocalVisibleRect(rect)
        rect.offset(location[0], location[1])

        return rect.contains(x, y)
    }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, so this is
     * done in a property initializer rather than on demand.
     */
    private val permissionLauncher = this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
        onLocationPermissionResult(isGranted)
    }

    private fun requestLocationPermission(){
        val title = getString(CommentResources.string.location_title_comment)
        LocationUtils.checkLocationPermission(this, preferences, title)
    }

    private fun onLocationPermissionResult(isGranted: Map<String, Boolean>){
        // Map.getOrDefault exists only from API 24 (N); below that the check short-circuits to
        // false and the shield stays. Only the coarse location result is checked.
        val locationGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            isGranted.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
        if(locationGranted){
            binding.prePostVerifyShield.invisible()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun getAct(): Activity {
        return this
    }

    override fun getManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * Add the message to the Event Room and clean up any related data constructs
     */
    private fun addInstantMessage(eventItem: Post) {
        // notify the adapter that the list has changed
        eventRoomMessageAdapter.addItem(eventItem)
        // ensure the newly posted message is shown to the user
        binding.commentList.scrollToPosition(0)
    }

    /**
     * Display the latest event comment feed to the UI
     * @param event
     */
    private fun showComments(event: EventPostCollection) {
        // validate the downloaded data to avoid duplications in the adapter
        val posts = mutableListOf<Post>()
        // Posts are deduplicated by postId and the first occurrence wins; since postId is
        // nullable, all posts without an id collapse into the first one.
        val postSet = mutableSetOf<String?>()
        event.items.forEach {
            if (postSet.add(it.postId)) {
                posts.add(it)
            }
        }

        // give the comments to the adapter
        eventRoomMessageAdapter.setPosts(posts)
        // Clearing the bottom-loading state lets the scroll listener request the next page once
        // more data is reported.
        postScrollListener.hasMoreData = event.hasMore
        postScrollListener.resetLoadingBottom()

        // begin a countdown to reach out for the next refresh.
        postDelayedLoad(5*1000L)
    }

    /**
     * Shows the title and details of the event room
     * @param eventRoom
     */
    private fun showEventRoom(eventRoom: Event) {
        // display the title
        binding.eventTitle.text = eventRoom.title

        // now show the event information that is provided above the comments in the feed
        eventRoomMessageAdapter.setEventRoom(eventRoom)
    }

    override fun share(eventItem: Post, event: Event) {
        sharePostItemText(eventItem, event, this)
    }

    override fun showBottomDialog(eventItem: Post, eventRoom: Event) {
        val fragmentManager = supportFragmentManager
        val commentBottomSheet = CommentBottomSheetFragment.newInstance(eventItem, eventRoom)
        commentBottomSheet.show(fragmentManager, commentBottomSheet.tag)
    }

    override fun startEventCommenting() {
        binding.typeMessage.requestFocus()
        ViewUtils.showKeyboard(binding.typeMessage)
    }

    /**
     * Sends a new message and logs the USER activity
     * @param message
     */
    private fun postMessage(message: String) {
        // order the dispatch of the request to the server to post the message
        cancelPendingLoad()
        sendMessage(message)

        val logMap = HashMap<String,String>()

        logMap["Type"] = "Comment"
        // The full comment text is included in the logged event.
        logMap["String"] = message
        logMap["AtLoc"] = if (atLocation) "Yes" else "No"

        logger.logAmplitudeEvent("EvRoom-Post",logMap.toImmutableMap())
    }

    /**
     * post the message and send out the request
     * @param message
     */
    private fun sendMessage(message: String) {
        eventCommentsViewModel.sendMessage(message)
    }


    /**
     * Remove any pending reload from the main looper
     * and then schedule the comment reload again
     * @param delayMillis
     */
    private fun postDelayedLoad(delayMillis: Long) {
        // Removing first keeps at most one reload queued, no matter how often this is called.
        mainHandler.removeCallbacks(loadCommentsTask)
        mainHandler.postDelayed(loadCommentsTask, delayMillis)
    }

    /**
     * Cancel the updating of the comments from the main looper
     */
    private fun cancelPendingLoad() {
        mainHandler.removeCallbacks(loadCommentsTask)
    }

    /**
     * Asks the user to confirm deleting the post. Cancels the pending reload so we can't refresh while deleting
     * @param eventItem
     */
    override fun delete(eventItem: Post) {
        // we are about to delete something here, no more refreshing till it's done
        cancelPendingLoad()

        val fm: FragmentManager = supportFragmentManager
        val deleteCommentBottomSheetFragment = DeleteCommentBottomSheetFragment.newInstance(this, eventItem)
        deleteCommentBottomSheetFragment.show(fm, deleteCommentBottomSheetFragment.tag)
    }

    override fun deletePost(eventItem: Post) {
        // first remove any leftover references to the post in the activity
        eventRoomMessageAdapter.removeItem(eventItem)

        // remove the reference from the backend
        eventCommentsViewModel.deleteComment(eventItem)

        Toast.makeText(this, CommentResources.string.delete_post_confirmation, Toast.LENGTH_SHORT).show()
    }

    override fun reply(eventItem: Post) {
        navigation.openCommentReply(this, eventItem.eventId, eventItem.postId)
    }

    override fun report(eventItem: Post) {
        // we are about to report something:
        val fragmentManager = supportFragmentManager
        val reportCommentBottomSheetFragment =
            ReportCommentBottomSheetFragment.newInstance(this, eventItem)
        reportCommentBottomSheetFragment.show(
            fragmentManager,
            reportCommentBottomSheetFragment.tag
        )
    }

    override fun reportPost(eventItem: Post) {
        // report the comment to the backend
        eventCommentsViewModel.reportComment(eventItem)

        Toast.makeText(this, CommentResources.string.report_post_confirmation, Toast.LENGTH_LONG).show()
    }

    override fun like(eventItem: Post) {
        eventCommentsViewModel.like(eventItem)
    }

    override fun dislike(eventItem: Post) {
        eventCommentsViewModel.dislike(eventItem)
    }

    override fun onRefresh() {
        eventId?.let { eventCommentsViewModel.loadComments(it) }
    }

    override fun onResume() {
        super.onResume() // Always call the superclass method first

        // The reload runs immediately on resume, but only when the adapter already holds items.
        if(eventRoomMessageAdapter.itemCount != 0) {
            postDelayedLoad(0L)
        }
    }

    override fun onPause() {
        super.onPause() // Always call the superclass method first
        Timber.d("activity pause")
        // A load-more still marked as in progress when the screen pauses is cleared so paging can
        // trigger again later.
        postScrollListener.resetLoadingBottom()

        // the user is probably leaving so make sure no more data fetch progress
        cancelPendingLoad()
    }

    /**
     * Paging cancels the periodic reload; the next delivered feed reschedules it.
     */
    override fun loadMore(position: Int) {
        cancelPendingLoad()
        // pass along the current position to the view model which is also where the next page will be received
        eventId?.let { eventCommentsViewModel.loadComments(it, position) }
    }

    override fun onClick(view: View) {

        if(view.id == CommentResources.id.sendMessage){
            sendTypedMessage()
        }

        // if there is something in the edit text box clear it before taking action
        if (binding.typeMessage.text?.isNotEmpty() == true ) binding.typeMessage.setText("")
        }

    override fun permissionByUserDenied(deniedPermission: String?, requestCode: Int) {

    }

    override fun openUserProfile(user: AuthUser) {
        logger.logEvent("Profile-AvatarOpen")
        navigation.openUserInformationActivity(this, user)
    }

    override fun getPrt(): Fragment? {
        return null
    }

    /**
     * The requested permission and request code are ignored; ACCESS_COARSE_LOCATION is always
     * requested and the answer arrives in onLocationPermissionResult.
     */
    override fun requestUserPermission(permission: String?, requestCode: Int) {
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    companion object{
        const val EVENT_ID = "event_id"

        @JvmStatic
        fun makeIntent(context: Context, eventId: String): Intent{
            return Intent(context, EventCommentsActivity::class.java).putExtra(EVENT_ID, eventId)
        }
    }
}
