/*
 * Binds an HmShow to the show detail screen: setShow and setActivity store their value, mark a
 * dirty bit and request a rebind, and executeBindings later turns the show's fields into texts and
 * visibilities. Bit 0x1 marks the activity, 0x2 the show and 0x4 a full invalidation. Views are
 * written only when 0x2 or 0x4 is set, and click listeners are attached only on a full
 * invalidation. The five click listeners all route to _internalCallbackOnClick, which reads the
 * current show and activity at click time and calls the matching activity method.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.framework.KBaseActivity;
import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.mvvm.show.ShowForecastDetailActivity;
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout;

import net.wujingchao.android.view.SimpleTagImageView;

/**
 * Implements the listener interface so each generated OnClickListener can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityShowForecastDetailBindingImpl extends ActivityShowForecastDetailBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only views that take no bound values are looked up by id, into slots 17 to 19. Slots 0
        // to 16 hold the views that receive values or listeners, with slot 0 the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telnovan.huangmei.R.id.toolbar, 17);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.card_show, 18);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.tfl_artist, 19);
    }
    public final LinearLayout rootLayout;
    public final TextView recommendText;
    public final TextView serviceText;
    public final LinearLayout orgNameLayout;
    public final TextView orgNameText;
    public final LinearLayout theaterLayout;
    public final TextView theaterText;
    public final TextView timeText;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback10;

    public ActivityShowForecastDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the 17 bound views plus the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityShowForecastDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must follow the base constructor's parameter order; for example slot 8 is
        // linkButton, 10 livePicButton, 9 ticketButton, 1 avatarImage and 16 callImage.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (CardView) bindings[18]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (SimpleTagImageView) bindings[14]
            , (SimpleTagImageView) bindings[15]
            , (TagFlowLayout) bindings[19]
            , (Toolbar) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // Each bound view has its tag cleared once it is mapped; the id-only toolbar, card and
        // artist flow layout keep theirs.
        this.linkButton.setTag(null);
        this.livePicButton.setTag(null);
        this.ticketButton.setTag(null);
        this.avatarImage.setTag(null);
        this.callImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recommendText = (TextView) bindings[11];
        this.recommendText.setTag(null);
        this.serviceText = (TextView) bindings[12];
        this.serviceText.setTag(null);
        this.orgNameLayout = (LinearLayout) bindings[3];
        this.orgNameLayout.setTag(null);
        this.orgNameText = (TextView) bindings[4];
        this.orgNameText.setTag(null);
        this.theaterLayout = (LinearLayout) bindings[5];
        this.theaterLayout.setTag(null);
        this.theaterText = (TextView) bindings[6];
        this.theaterText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.stateTwoTag.setTag(null);
        this.stateOneTag.setTag(null);
        this.infoText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back on click: 1 avatar, 2 link button, 3
        // ticket button, 4 live picture button, 5 call image. The field names do not follow these
        // ids, so go by the argument.
        mCallback12 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        // Sets bit 0x4, so the first executeBindings both attaches the listeners and writes every
        // view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped; that loses
                // nothing, because 0x4 falls inside the 0x6 mask that triggers every view write.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x1 alone, even though a pass with only that
            // bit writes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity and 2 the show; any other id is left untouched and reported as not
        // set.
        if (1 == variableId) {
            setActivity((ShowForecastDetailActivity) variable);
        }
        else if (2 == variableId) {
            setShow((HmShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(ShowForecastDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings write nothing; the listeners pick up the new
            // activity on the next click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setShow(HmShow Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass recomputes and rewrites every bound
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears under the lock, so a setter called during this pass sets fresh
            // bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HmShow show = mShow;
        // These two start as null because the else branch below does not assign them, yet both are
        // read after it.
        String showOrgName = null;
        String showTicketInfo = null;
        int showState;
        String showTime;
        String showTitle;
        String showRecommend;
        String showInfo;
        String showAvatar;
        String serviceLabel;
        String theaterLabel;
        boolean hasTicketInfo;
        int linkButtonVisibility;
        int livePicButtonVisibility;
        int avatarImageVisibility;
        int callImageVisibility;
        int recommendTextVisibility;
        int serviceTextVisibility;
        int orgNameLayoutVisibility;
        int theaterLayoutVisibility;
        int stateOneTagVisibility;
        int stateTwoTagVisibility;

        // Mask 0x6 means recompute only when the show changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            String showLiveCover;
            String showLink;
            String showTheater;
            String showPhoneNum;
            String showServices;
            String showCity;
            // A null show leaves state 0 and every string null, so every length below is 0 and
            // every optional view, both state tags included, ends up GONE.
            if (show != null) {
                showOrgName = show.getOrgName();
                showState = show.getState();
                showRecommend = show.getRecommend();
                showLiveCover = show.getLiveCover();
                showLink = show.getLink();
                showTitle = show.getTitle();
                showTime = show.getTime();
                showTicketInfo = show.getTicketInfo();
                showTheater = show.getTheater();
                showPhoneNum = show.getPhoneNum();
                showServices = show.getServices();
                showInfo = show.getInfo();
                showCity = show.getCity();
                showAvatar = show.getAvatar();
            } else {
                showState = 0;
                showRecommend = null;
                showLiveCover = null;
                showLink = null;
                showTitle = null;
                showTime = null;
                showTheater = null;
                showPhoneNum = null;
                showServices = null;
                showInfo = null;
                showCity = null;
                showAvatar = null;
            }
            // Null counts as empty: each length is 0 for null, and each has-flag below is length
            // greater than 0.
            int showOrgNameLength = showOrgName != null ? showOrgName.length() : 0;
            boolean showStateIsOne = showState == 1;
            boolean showStateIsTwo = showState == 2;
            String servicesPrefix = "\u3010" + showServices;
            String cityPrefix = "[" + showCity;
            if ((dirtyFlags & 0x6L) != 0) {
                // Bits 0x8 through 0x10000000 only record in the local copy which side of each
                // test was taken; of these, only 0x4000000 and 0x10000 are read back, by the
                // ticket test below.
                dirtyFlags |= showStateIsOne ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= showStateIsTwo ? 0x40L : 0x20L;
            }
            int showRecommendLength = showRecommend != null ? showRecommend.length() : 0;
            int showLiveCoverLength = showLiveCover != null ? showLiveCover.length() : 0;
            int showLinkLength = showLink != null ? showLink.length() : 0;
            int showTicketInfoLength = showTicketInfo != null ? showTicketInfo.length() : 0;
            int showTheaterLength = showTheater != null ? showTheater.length() : 0;
            int showPhoneNumLength = showPhoneNum != null ? showPhoneNum.length() : 0;
            int showServicesLength = showServices != null ? showServices.length() : 0;
            // The avatar shows only when its text contains "http"; the raw value still goes to
            // loadImage whether or not the view is hidden.
            boolean showAvatarIsUrl = showAvatar != null && showAvatar.contains("http");
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= showAvatarIsUrl ? 0x10L : 0x8L;
            }
            boolean hasOrgName = showOrgNameLength > 0;
            stateOneTagVisibility = showStateIsOne ? View.VISIBLE : View.GONE;
            stateTwoTagVisibility = showStateIsTwo ? View.VISIBLE : View.GONE;
            serviceLabel = servicesPrefix + "\u3011";
            // Example: city C and theater T give the theater label "[C] T".
            String cityLabel = cityPrefix + "] ";
            boolean hasRecommend = showRecommendLength > 0;
            boolean hasLiveCover = showLiveCoverLength > 0;
            boolean hasLink = showLinkLength > 0;
            hasTicketInfo = showTicketInfoLength > 0;
            boolean hasTheater = showTheaterLength > 0;
            boolean hasPhoneNum = showPhoneNumLength > 0;
            boolean hasServices = showServicesLength > 0;
            avatarImageVisibility = showAvatarIsUrl ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasOrgName ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasRecommend ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasLiveCover ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasLink ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasTicketInfo ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasTheater ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasPhoneNum ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasServices ? 0x100000L : 0x80000L;
            }
            orgNameLayoutVisibility = hasOrgName ? View.VISIBLE : View.GONE;
            theaterLabel = cityLabel + showTheater;
            recommendTextVisibility = hasRecommend ? View.VISIBLE : View.GONE;
            livePicButtonVisibility = hasLiveCover ? View.VISIBLE : View.GONE;
            linkButtonVisibility = hasLink ? View.VISIBLE : View.GONE;
            theaterLayoutVisibility = hasTheater ? View.VISIBLE : View.GONE;
            callImageVisibility = hasPhoneNum ? View.VISIBLE : View.GONE;
            serviceTextVisibility = hasServices ? View.VISIBLE : View.GONE;
        } else {
            showAvatar = null;
            serviceLabel = null;
            showRecommend = null;
            theaterLabel = null;
            showInfo = null;
            showTime = null;
            showTitle = null;
            orgNameLayoutVisibility = 0;
            recommendTextVisibility = 0;
            callImageVisibility = 0;
            showState = 0;
            livePicButtonVisibility = 0;
            linkButtonVisibility = 0;
            theaterLayoutVisibility = 0;
            serviceTextVisibility = 0;
            avatarImageVisibility = 0;
            hasTicketInfo = false;
            stateOneTagVisibility = 0;
            stateTwoTagVisibility = 0;
        }

        // the ticket button is shown only for ticket info that is present and not free, and not for state 2
        boolean ticketNotForStateTwo = (dirtyFlags & 0x4000000L) != 0 && showState != 2;
        // Bit 0x4000000 was set above exactly when the ticket info is non-empty, and hasTicketInfo
        // repeats that check. The result is true only for non-empty ticket info with a state other
        // than 2.
        if ((dirtyFlags & 0x6L) != 0) {
            if (!hasTicketInfo) {
                ticketNotForStateTwo = false;
            }
            dirtyFlags |= ticketNotForStateTwo ? 0x10000L : 0x8000L;
        } else {
            ticketNotForStateTwo = false;
        }
        // Trace: ticket info "T" with state 1 sets 0x4000000; the state is not 2, so 0x10000 is
        // set; "T" differs from the literal, so 0x4000 is set and the button is VISIBLE. The same
        // show with state 2 hides it.
        boolean ticketNotFree = (dirtyFlags & 0x10000L) != 0 && !"\u514d\u8d39".equals(showTicketInfo);
        int ticketButtonVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            if (!ticketNotForStateTwo) {
                ticketNotFree = false;
            }
            dirtyFlags |= ticketNotFree ? 0x4000L : 0x2000L;
            ticketButtonVisibility = ticketNotFree ? View.VISIBLE : View.GONE;
        } else {
            ticketButtonVisibility = 0;
        }

        // Bit 0x4 comes only from invalidateAll, so listeners are attached once per full
        // invalidation. They never need reattaching, because each one reads the current show and
        // activity itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.linkButton.setOnClickListener(mCallback11);
            this.livePicButton.setOnClickListener(mCallback13);
            this.ticketButton.setOnClickListener(mCallback12);
            this.avatarImage.setOnClickListener(mCallback9);
            this.callImage.setOnClickListener(mCallback10);
        }
        // There is no per-field bit, so any change to the show rewrites all texts and visibilities
        // together.
        if ((dirtyFlags & 0x6L) != 0) {
            this.linkButton.setVisibility(linkButtonVisibility);
            this.livePicButton.setVisibility(livePicButtonVisibility);
            this.ticketButton.setVisibility(ticketButtonVisibility);
            // Image loading receives the avatar before its visibility is set, so a value without
            // "http" is still passed, and the view is then hidden.
            ImageBindingAdapter.loadImage(this.avatarImage, showAvatar);
            this.avatarImage.setVisibility(avatarImageVisibility);
            this.callImage.setVisibility(callImageVisibility);
            TextViewBindingAdapter.setText(this.recommendText, showRecommend);
            this.recommendText.setVisibility(recommendTextVisibility);
            TextViewBindingAdapter.setText(this.serviceText, serviceLabel);
            this.serviceText.setVisibility(serviceTextVisibility);
            this.orgNameLayout.setVisibility(orgNameLayoutVisibility);
            // The org name is written even when empty; it is the enclosing layout that gets
            // hidden.
            TextViewBindingAdapter.setText(this.orgNameText, showOrgName);
            this.theaterLayout.setVisibility(theaterLayoutVisibility);
            TextViewBindingAdapter.setText(this.theaterText, theaterLabel);
            TextViewBindingAdapter.setText(this.timeText, showTime);
            this.stateTwoTag.setVisibility(stateTwoTagVisibility);
            this.stateOneTag.setVisibility(stateOneTagVisibility);
            TextViewBindingAdapter.setText(this.infoText, showInfo);
            TextViewBindingAdapter.setText(this.titleText, showTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The show and the activity are read when the click happens, not when binding ran, so they
        // reflect the latest setters even before a rebind.
        boolean contextJavaLangObjectNull1 = false;
        HmShow show = mShow;
        ShowForecastDetailActivity context = mActivity;
        boolean showJavaLangObjectNull = false;

        switch(sourceId) {
            // The ticket button passes the ticket text, not the link, to openLinkOutSide, and only
            // when both the activity and the show are non-null.
            case 3: {
                contextJavaLangObjectNull1 = (context) != (null);
                if (contextJavaLangObjectNull1) {
                    showJavaLangObjectNull = (show) != (null);
                    if (showJavaLangObjectNull) {
                        context.openLinkOutSide(show.getTicketInfo());
                    }
                }
                break;
            }
            // The link and live picture cases check only the activity, so the show they pass may
            // be null.
            case 2: {
                contextJavaLangObjectNull1 = (context) != (null);
                if (contextJavaLangObjectNull1) {
                    context.openLink(show);
                }
                break;
            }
            case 4: {
                contextJavaLangObjectNull1 = (context) != (null);
                if (contextJavaLangObjectNull1) {
                    context.openLivePic(show);
                }
                break;
            }
            // The avatar case opens the avatar value; the call image case passes the phone number
            // to makeCall.
            case 1: {
                contextJavaLangObjectNull1 = (context) != (null);
                if (contextJavaLangObjectNull1) {
                    showJavaLangObjectNull = (show) != (null);
                    if (showJavaLangObjectNull) {
                        context.openBigImage(show.getAvatar());
                    }
                }
                break;
            }
            case 5: {
                contextJavaLangObjectNull1 = (context) != (null);
                if (contextJavaLangObjectNull1) {
                    showJavaLangObjectNull = (show) != (null);
                    if (showJavaLangObjectNull) {
                        context.makeCall(show.getPhoneNum());
                    }
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
