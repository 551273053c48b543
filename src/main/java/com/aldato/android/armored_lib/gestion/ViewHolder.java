package com.aldato.android.armored_lib.gestion;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one achievement row's title, description and icon views.
 */
final class ViewHolder {
  public TextView title;
  public TextView description;
  public ImageView icon;
}
