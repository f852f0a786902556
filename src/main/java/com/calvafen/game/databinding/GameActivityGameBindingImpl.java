/*
 * Concrete binding for game_activity_game that only maps views. mapBindings fills six slots and
 * the constructor hands them to the base fields. There are no variables or observed fields, so
 * executeBindings just clears the dirty flag.
 */
package com.calvafen.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvafen.base.view.DrawableCenterButton;
import com.calvafen.game.R;
import com.calvafen.game.ui.view.bg.BackgroundView;
import com.calvafen.game.ui.view.fg.ForegroundView;

public class GameActivityGameBindingImpl extends GameActivityGameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each number is a position in the bindings array. Slot 0 is left for the root, which becomes
    // flRoot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_score, 1);
    sViewsWithIds.put(R.id.backgroundView, 2);
    sViewsWithIds.put(R.id.foregroundView, 3);
    sViewsWithIds.put(R.id.ll_content_controls, 4);
    sViewsWithIds.put(R.id.btn_switch_camera, 5);
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x1.
   */
  private long mDirtyFlags = -1L;

  public GameActivityGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GameActivityGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (BackgroundView) bindings[2]
        , (DrawableCenterButton) bindings[5]
        , (FrameLayout) bindings[0]
        , (ForegroundView) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[1]
        );
    // Clears the layout tag now that mapping has read it. setRootTag then stores this binding on
    // the root, so a later bind of the same view can find it.
    this.flRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
