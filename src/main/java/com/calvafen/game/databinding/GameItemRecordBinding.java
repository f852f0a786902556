/*
 * Base binding for one record row: it holds the GameRecordBean in mEntity, which the subclass's
 * setEntity stores and getEntity returns, null until set.
 */
package com.calvafen.game.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvafen.game.data.bean.GameRecordBean;

/** Abstract base for game_item_record: one row showing the entity variable. */
public abstract class GameItemRecordBinding extends ViewDataBinding {
  @Bindable
  protected GameRecordBean mEntity;

  protected GameItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable GameRecordBean entity);

  @Nullable
  public GameRecordBean getEntity() {
    return mEntity;
  }
}
