/*
 * Shows an event's media items full screen in a horizontal list that snaps one item per page, with
 * left and right chevrons, a position title and a share, report or delete menu for each item.
 * onCreate builds the view model, onViewCreated wires the views and observes the view model's
 * LiveData, and onResume starts loading. Each page of items goes through onEventItemsReceived,
 * which fills the adapter and jumps to the requested item. Chevron taps, idle scrolls and that
 * jump all end in setCurrentScrollPosition, which updates the title and chevrons, remembers the
 * shown item and records a view. eventId, type and eventItemId come from the factory method and
 * are saved and restored through the instance-state bundle.
 */
package com.rennomex.event.media.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.rennomex.multiplatform.ui.core.AuthUser;
import com.rennomex.event.media.R;
import com.rennomex.event.media.R.id;
import com.rennomex.event.media.R.layout;
import com.rennomex.event.media.R.string;
import com.rennomex.event.media.R.style;
import com.rennomex.event.media.actions.MediaActions;
import com.rennomex.event.media.adapter.EventDetailsMediaAdapter;
import com.rennomex.event.media.dagger.InjectorForMedia;
import com.rennomex.event.media.event.HideControlsEvent;
import com.rennomex.event.media.event.LikeEvent;
import com.rennomex.event.media.model.EventMediaDetailsViewModel;
import com.rennomex.event.media.model.EventViewModelFactory;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.custom.UCICHorizontalAutoPlayLayout;
import vc.ucic.custom.UserTappableView;
import vc.ucic.data.loaders.IProgressiveLoading;
import vc.ucic.data.structures.EventItem;
import vc.ucic.share.EventShareUtils;
import vc.ucic.subviews.BaseFragment;
import vc.ucic.subviews.scroll.ScrollListener;
import vc.ucic.util.ErrorLocalization;
import vc.ucic.util.ViewUtils;
import vc.ucic.utils.StringUtils;

public class EventFullScreenMediaFragment extends BaseFragment implements UserTappableView.UserClickListener,
    View.OnClickListener, IProgressiveLoading, MediaActions
{
    /**
     * Keys under which eventId, type and eventItemId are written to and read back from the
     * saved-state bundle.
     */
    private static final String EVENT = "event";
    private static final String TYPE = "type";
    private static final String EVENT_ITEM = "eventItem";
    /**
     * Package-private and set through the setters; eventItemId first names the item to open and is
     * then overwritten with the id of the item on screen, so saving and reloading return to the
     * current item.
     */
    String eventId;
    String type;
    String eventItemId;

    private View leftChevron;
    private View rightChevron;
    private TextView titleBar;

    private ScrollListener mediaScrollListener;
    private RecyclerView mediaList;
    private EventDetailsMediaAdapter mediaAdapter;
    private UCICHorizontalAutoPlayLayout mediaAutoPlayLayout;
    private LinearLayout container;

    private EventMediaDetailsViewModel eventMediaDetailsModel;

    /**
     * Set after a report succeeds, so the report entry is hidden for other users' items from then
     * on; it is not saved, so it resets when the fragment is recreated.
     */
    private boolean reported;

    @Inject
    EventViewModelFactory viewModelFactory;
    @Inject Environment environment;

    /**
     * Builds the fragment and stores the three ids directly on it rather than in an arguments
     * bundle; they survive recreation only through onSaveInstanceState.
     */
    public static Fragment newInstanceByEventItemId(String eventId, String type, String eventItemId)
    {
        EventFullScreenMediaFragment fragment = new EventFullScreenMediaFragment();
        fragment.setEventId(eventId);
        fragment.setType(type);
        fragment.setEventItemId(eventItemId);
        return fragment;
    }

    /**
     * Handles each page of items from the view model: hands the list to the adapter, adjusts the
     * chevrons and, while eventItemId is set, jumps to that item.
     */
    private void onEventItemsReceived(List<EventItem> media)
    {
        mediaAdapter.setMedia(media);
        // A single item leaves nothing to page to on the right.
        if(mediaAdapter.getItemCount() == 1)
        {
            rightChevron.setVisibility(View.GONE);
        }
        // Looks for the target id; for example with 5 items and the target at index 4, the list
        // jumps to 4, the left chevron shows and the right one hides.
        if(eventItemId != null)
        {
            for(int i = 0; i < media.size(); i++)
            {
                if(StringUtils.isEqual(media.get(i).id, eventItemId))
                {
                    mediaList.getLayoutManager().scrollToPosition(i);

                    if(i > 0)
                    {
                        leftChevron.setVisibility(View.VISIBLE);
                    }
                    if(i == mediaAdapter.getItemCount() - 1)
                    {
                        rightChevron.setVisibility(View.GONE);
                    }
                    // Cleared here, but setCurrentScrollPosition on the next line stores the id of
                    // the item at i again.
                    eventItemId = null;
                    setCurrentScrollPosition(i);
                    break;
                }
            }
        }
        // Runs one second later, after the new items have had time to lay out, so that the
        // auto-play layout checks visibility against the settled list.
        mediaList.postDelayed(() ->
            mediaAutoPlayLayout.startVisibilityCalculator(mediaList, 0), 1000);
    }

    /**
     * Updates the UI for the item at pos. With 3 items: pos 0 hides left and shows right, pos 1
     * shows both, pos 2 shows left and hides right; one item takes the else branch and hides both.
     */
    private void setCurrentScrollPosition(int pos)
    {
        // The title uses resources, so it is set only while the fragment still has a view.
        if(getView() != null)
        {
            titleBar.setText(getResources().getString(string.of,
                pos + 1, mediaList.getLayoutManager().getItemCount()));
        }
        int itemCount = mediaList.getLayoutManager().getItemCount();
        if(itemCount > 1)
        {
            if(pos == 0)
            {
                leftChevron.setVisibility(View.GONE);
            }
            else
            {
                leftChevron.setVisibility(View.VISIBLE);
            }

            if(pos == itemCount - 1)
            {
                rightChevron.setVisibility(View.GONE);
            }
            else
            {
                rightChevron.setVisibility(View.VISIBLE);
            }
        }
        else if(getContext() != null)
        {
            titleBar.setText(getResources().getString(string.of, 1, mediaList.getLayoutManager().getItemCount()));

            leftChevron.setVisibility(View.GONE);
            rightChevron.setVisibility(View.GONE);
        }
        // Remembers the shown item so onSaveInstanceState and the next loadMediaItems in onResume
        // use it, then has the view model record a view of it.
        EventItem item = mediaAdapter.getItem(pos);
        eventItemId = item.id;
        eventMediaDetailsModel.trackMediaView(item);
    }

    /**
     * Applies the shared toolbar margins when the given view contains a toolbar; a null view or a
     * missing toolbar does nothing.
     */
    void addToolbarTopPadding(@Nullable View view)
    {
        if(view != null)
        {
            Toolbar toolbar = view.findViewById(id.toolbar);
            if(toolbar != null)
            {
                ViewUtils.setToolbarMargins(getActivity(), toolbar);
            }
        }
    }

    @NonNull
    @Override
    public String getFirebaseScreen()
    {
        return "";
    }

    @Override
    public int getLayoutResource()
    {
        return layout.fragment_event_item_media;
    }

    /**
     * Part of IProgressiveLoading, which the ScrollListener receives through setLoader; the view
     * model decides per eventId whether more pages exist.
     */
    @Override
    public boolean hasMore()
    {
        return eventMediaDetailsModel.hasMore(eventId);
    }

    /**
     * Re-derives chevron visibility from the first visible position. hideInfo hides both; pos -1
     * (nothing visible) hides both; pos 0 hides left; the last index hides right.
     */
    @Override
    public void hideControls(@NotNull HideControlsEvent event)
    {
        int pos = ((LinearLayoutManager) mediaList.getLayoutManager()).findFirstVisibleItemPosition();
        int itemCount = mediaList.getLayoutManager().getItemCount();
        leftChevron.setVisibility(event.hideInfo() || pos <= 0 ? View.GONE : View.VISIBLE);
        rightChevron.setVisibility(event.hideInfo() || pos == -1 || pos >= itemCount - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends a like or an unlike for the event's item to the view model, depending on the event's
     * flag.
     */
    @Override
    public void likeMedia(@NotNull LikeEvent event)
    {
        if(event.getIsLike()) eventMediaDetailsModel.likeEventItem(event.getItem());
        else eventMediaDetailsModel.unlikeEventItem(event.getItem());
    }

    /**
     * Asks the view model for the given page of this event's media; results return through the
     * media LiveData observer.
     */
    @Override
    public void loadMore(int page)
    {
        eventMediaDetailsModel.loadMore(eventId, page);
    }

    /**
     * Steps one item from the first visible position. scrollToPosition jumps instead of scrolling,
     * so the title and chevrons are updated here directly and the auto-play check is started
     * again.
     */
    @Override
    public void onClick(View v)
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mediaList.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        if(v.getId() == leftChevron.getId())
        {
            // At position 0, or -1 when nothing is visible, there is nothing to the left.
            if(pos > 0)
            {
                mediaList.getLayoutManager().scrollToPosition(pos - 1);
                setCurrentScrollPosition(pos - 1);
                mediaList.postDelayed(() ->
                    mediaAutoPlayLayout.startVisibilityCalculator(mediaList, 0), 1000);
            }
        }
        else if(v.getId() == rightChevron.getId())
        {
            // With 4 items, pos 3 is the last index and the tap is ignored.
            if(pos < layoutManager.getItemCount() - 1)
            {
                mediaList.getLayoutManager().scrollToPosition(pos + 1);
                setCurrentScrollPosition(pos + 1);
                mediaList.postDelayed(() ->
                    mediaAutoPlayLayout.startVisibilityCalculator(mediaList, 0), 1000);
            }
        }
    }

    /**
     * Injection runs before super.onCreate so the injected fields exist before any base-class code
     * runs. The view model is scoped to this fragment and outlives view recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        InjectorForMedia.inject(this);
        super.onCreate(savedInstanceState);
        eventMediaDetailsModel = new ViewModelProvider(this, viewModelFactory)
            .get(EventMediaDetailsViewModel.class);
    }

    /**
     * Detaches the video visibility calculator and empties the placement container; onResume
     * attaches the calculator again.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        mediaAutoPlayLayout.removeVisibilityCalculator(id.generic_recycler);
        container.removeAllViews();
    }

    /**
     * Reloads each time the fragment resumes, using eventItemId, which by then holds the last
     * shown item.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        eventMediaDetailsModel.loadMediaItems(eventId, type, eventItemId);

        mediaAutoPlayLayout.initVisibilityCalculator(id.generic_recycler, id.event_video, environment);
        mediaAutoPlayLayout.calculateVisibility();
    }

    /**
     * Writes the three ids before the base class saves its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString(EVENT, eventId);
        outState.putString(TYPE, type);
        outState.putString(EVENT_ITEM, eventItemId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        leftChevron = view.findViewById(id.left_shevron);
        rightChevron = view.findViewById(id.right_shevron);
        leftChevron.setOnClickListener(this);
        rightChevron.setOnClickListener(this);
        titleBar = view.findViewById(id.media_details_name);
        mediaList = view.findViewById(id.generic_recycler);
        mediaAutoPlayLayout = view.findViewById(id.auto_play_layout);
        container = view.findViewById(id.placement_container);
        // On recreation the saved ids replace any values the setters gave.
        if(savedInstanceState != null)
        {
            eventId = savedInstanceState.getString(EVENT);
            type = savedInstanceState.getString(TYPE);
            eventItemId = savedInstanceState.getString(EVENT_ITEM);
        }

        // When the event arrives, media loading starts with its id.
        eventMediaDetailsModel.getEvenLiveData().observe(getViewLifecycleOwner(),
            itemPageModel -> eventMediaDetailsModel.startMediaLoading(itemPageModel.getId()));
        // Observed with the view's lifecycle, so the observers are removed when the view is
        // destroyed and added again on the next onViewCreated.
        eventMediaDetailsModel.getEventMediaLiveData().observe(getViewLifecycleOwner(),
            eventRoomItemsEvent ->
            {
                onEventItemsReceived(eventRoomItemsEvent.getItems());
                // mediaScrollListener is created only when eventId is non-empty, so these calls
                // are skipped when it is absent.
                if(mediaScrollListener != null)
                {
                    mediaScrollListener.setHasMoreData(eventRoomItemsEvent.getHasMore());
                    mediaScrollListener.resetLoadingBottom();
                }
            });
        // Any loading error is shown as a localized network toast.
        eventMediaDetailsModel.getErrorLiveData().observe(getViewLifecycleOwner(),
            throwable -> ErrorLocalization.showNetworkErrorToast(getContext(), throwable));
        // Horizontal and not reversed; the same instance is given to the paging ScrollListener and
        // to the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Paging by scroll is set up only when an eventId is present.
        if(!TextUtils.isEmpty(eventId))
        {
            mediaScrollListener = new ScrollListener(layoutManager);
            mediaScrollListener.setLoader(this);
            mediaList.addOnScrollListener(mediaScrollListener);
        }
        mediaAdapter = new EventDetailsMediaAdapter(getActivity(), environment, this, this);
        mediaList.setHasFixedSize(true);
        mediaList.setAdapter(mediaAdapter);
        mediaList.setLayoutManager(layoutManager);
        // When a swipe settles, the first visible item is the current one; -1 means no item is
        // laid out, so nothing is updated.
        mediaList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if(pos != -1)
                    {
                        setCurrentScrollPosition(pos);
                    }
                }
            }
        });
        // Snaps each swipe to exactly one item, so the first visible position is the item shown.
        new PagerSnapHelper().attachToRecyclerView(mediaList);

        // Opens the item menu for the item currently on screen.
        view.findViewById(id.media_details_dropdown).setOnClickListener(v ->
        {
            int pos = ((LinearLayoutManager) mediaList.getLayoutManager()).findFirstVisibleItemPosition();
            // No visible item, no menu.
            if(pos == -1)
            {
                return;
            }

            EventItem item = mediaAdapter.getItem(pos);
            PopupMenu menu = new PopupMenu(new ContextThemeWrapper(getContext(),
                style.GroundPopUpMenuStyle), v);

            // Every branch reports the click as handled, including report and delete, which reach
            // the final return true.
            menu.setOnMenuItemClickListener(item1 ->
            {
                if(item1.getItemId() == id.media_share)
                {
                    EventShareUtils.shareEventItemMedia(item, getContext());

                    return true;
                }
                else if(item1.getItemId() == id.media_report)
                {
                    new MaterialAlertDialogBuilder(getContext())
                        .setTitle(Html.fromHtml(getString(string.report_media)))
                        .setMessage(string.report_media_message)
                        .setNegativeButton(getString(string.cancel), null)
                        .setPositiveButton(getString(string.report), (dialog, which) ->
                        {
                            // Only after the view model confirms the report is the dialog closed,
                            // a toast shown and the flag set.
                            eventMediaDetailsModel.reportEventItem(item, () ->
                            {
                                dialog.dismiss();

                                Toast.makeText(getContext(), string.report_media_confirmation, Toast.LENGTH_LONG).show();

                                reported = true;
                            });
                        }).show();
                }
                else if(item1.getItemId() == id.media_delete)
                {
                    new MaterialAlertDialogBuilder(getContext())
                        .setTitle(getString(string.delete_media))
                        .setMessage(string.delete_media_message)
                        .setNegativeButton(getString(string.cancel), null)
                        .setPositiveButton(getString(string.delete), (dialog, which) ->
                        {
                            // After a successful delete, the host activity finishes and the viewer
                            // closes.
                            eventMediaDetailsModel.deleteEventItem(item, () ->
                            {
                                dialog.dismiss();

                                Toast.makeText(getContext(), string.delete_media_confirmation, Toast.LENGTH_LONG).show();

                                getActivity().finish();
                            });
                        }).show();
                }

                return true;
            });
            // Items whose creator is the signed-in user get event_own_media_menu; all other items
            // get event_media_menu.
            menu.inflate(StringUtils.isEqual(item.creator.userId, preferences.getUser().getUserId()) ? R.menu.event_own_media_menu : R.menu.event_media_menu);
            // For other users' items, the report entry is hidden once a report has succeeded in
            // this instance.
            if(!StringUtils.isEqual(item.creator.userId, preferences.getUser().getUserId()))
            {
                menu.getMenu().findItem(id.media_report).setVisible(!reported);
            }
            menu.show();
        });
        (view.findViewById(id.media_details_back)).setOnClickListener(v -> getActivity().finish());
    }

    /**
     * Opens the tapped user's profile through the injected navigation.
     */
    @Override
    public void openUserProfile(AuthUser user)
    {
        navigation.openUserInformationActivity(getActivity(), user);
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public void setEventItemId(String eventItemId)
    {
        this.eventItemId = eventItemId;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
