/*
 * Forwards a touch drag from an anchor view to a popup menu, with two behaviours chosen by kind,
 * which each constructor fixes: 0 for an action menu item view and 1 for an item view holder. The
 * framework base class asks getPopup for the popup to forward into, then calls onForwardingStarted
 * and onForwardingStopped; each method casts view according to kind, so kind and the constructor
 * used must agree.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuItemForwardingListener extends ForwardingListener
{
	/**
	 * Selects the behaviour: 0 from the ActionMenuItemView constructor, 1 from the two-holder
	 * constructor; any other value takes each switch's non-zero branch.
	 */
	public final int kind;

	public final View view;

	public ActionMenuItemForwardingListener(final ActionMenuItemView mActionMenuView) {
		super(mActionMenuView);
		this.kind = 0;
		this.view = mActionMenuView;
	}

	/**
	 * Returns a newly created popup or null; kind 0 reads the callback through the item's popup
	 * callback wrapper, while other kinds ask the holder's presenter directly.
	 */
	@Override
	public final ShowableListMenu getPopup() {
		final int kind = this.kind;
		ShowableListMenu create = null;
		final View view = this.view;
		switch (kind)
		{
			case 0: 
			{
				final ItemData popupCallback = ((ActionMenuItemView)view).mPopupCallback;
				if (popupCallback != null) {
					final MenuPopupHolder callback = ((ItemDataWrapper)popupCallback).data.callback;
					if (callback != null) create = callback.create();
				}
				return create;
			}
			default: 
			{
				final MenuPopupHolder callback2 = ((ItemViewHolder)view).presenter.popupCallback;
				if (callback2 != null) {
					create = callback2.create();
				}
				return create;
			}
		}
	}

	/**
	 * For kind 0, forwarding starts only if the item invoker accepts the item and the popup from
	 * getPopup is then showing; other kinds always show the presenter's popup and report true.
	 */
	@Override
	public final boolean onForwardingStarted() {
		final int kind = this.kind;
		boolean b = true;
		final View view = this.view;
		switch (kind)
		{
			case 0: 
			{
				final ActionMenuItemView actionMenuItemView = (ActionMenuItemView)view;
				final ForwardingCallback invoker = actionMenuItemView.mItemInvoker;
				if (invoker != null && invoker.onForward(actionMenuItemView.mItemData)) {
					final ShowableListMenu popup = this.getPopup();
					if (popup != null && popup.isShowing()) {
						return b;
					}
				}
				return false;
			}
			default: 
			{
				((ItemViewHolder)view).presenter.showPopup();
				return true;
			}
		}
	}

	/**
	 * Kind 1 hides the popup and reports true only when the presenter has no popup; every other
	 * kind uses the base class behaviour.
	 */
	@Override
	public boolean onForwardingStopped() {
		switch (this.kind)
		{
			default: {
				return super.onForwardingStopped();
			}
			case 1: {
				final MenuPopupPresenter presenter = ((ItemViewHolder)this.view).presenter;
				boolean b;
				if (presenter.popup != null) {
					b = false;
				}
				else {
					presenter.hidePopup();
					b = true;
				}
				return b;
			}
		}
	}

	/**
	 * The anchor is the view touches come from, passed to the base class, while owner is the
	 * holder whose presenter the overrides use.
	 */
	public ActionMenuItemForwardingListener(final ItemViewHolder owner, final ItemViewHolder anchor) {
		super(anchor);
		this.kind = 1;
		this.view = owner;
	}
}
