package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;
  private final Uri uri;

  OpenUriListener(GameActivity paramGameActivity, Uri paramUri)
  {
    activity = paramGameActivity;
    uri = paramUri;
  }

  /**
   * Unlike most handlers here, it neither cancels the dialog nor pauses; the URI comes from the
   * constructor.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent("android.intent.action.VIEW", uri);
    activity.startActivity(localIntent);
  }
}
