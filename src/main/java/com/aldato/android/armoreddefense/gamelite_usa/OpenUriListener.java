/*
 * Click handler that starts an ACTION_VIEW intent for the Uri given at construction, without
 * cancelling the dialog or pausing the game.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;
  /**
   * Set once in the constructor and reused on every click.
   */
  private final Uri uri;

  OpenUriListener(GameActivity g, Uri address)
  {
    activity = g;
    uri = address;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
  }
}
