/*
 * Declares the typed views and handler accessors for the view_connected_user_list data-binding
 * layout, leaving setHandler to a concrete subclass. Every inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind with that layout ID, supplying DataBindingUtil's
 * default component when the caller gives none. The six view fields are final and assigned once in
 * the protected constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.ConnectedUserView;

public abstract class ViewConnectedUserListBinding extends ViewDataBinding {
  /**
   * Handler last stored by a subclass's setHandler; it is null until one is set, and getHandler
   * simply reads it back.
   */
  protected ConnectedUserView mHandler;

  @NonNull
  public final RecyclerView connectedUserRv;

  @NonNull
  public final ConstraintLayout errorCtl;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final TextView refreshTimeTv;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its tracking of observable
   * fields by it; the view arguments arrive already resolved by the subclass.
   */
  protected ViewConnectedUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView connectedUserRv, ConstraintLayout errorCtl, ConstraintLayout loadingCtl,
      ProgressBar progressBar, ImageView refreshIv, TextView refreshTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedUserRv = connectedUserRv;
    this.errorCtl = errorCtl;
    this.loadingCtl = loadingCtl;
    this.progressBar = progressBar;
    this.refreshIv = refreshIv;
    this.refreshTimeTv = refreshTimeTv;
  }

  public abstract void setHandler(@Nullable ConnectedUserView handler);

  @Nullable
  public ConnectedUserView getHandler() {
    return mHandler;
  }

  /**
   * Same as the four-argument overload with the default component; a true attachToRoot attaches
   * the inflated view to root.
   */
  @NonNull
  public static ViewConnectedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewConnectedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewConnectedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding built for view_connected_user_list is of this type.
    return (ViewConnectedUserListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_connected_user_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewConnectedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewConnectedUserListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_connected_user_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewConnectedUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConnectedUserListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewConnectedUserListBinding)ViewDataBinding.bind(component, view, R.layout.view_connected_user_list);
  }
}
