/*
 * Acts on the choice made in a file source dialog for MainActivity. Choice 0 takes a photo, choice
 * 1 records a video, and choice 2 opens a content picker filtered by the MIME types the page asked
 * for. Each choice launches through a different activity result launcher held by the activity.
 */
package app.bridge2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import kr.co.wellevel.commerce.core.MainActivity;

public final class FileChooserClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] mimeTypes;

    public FileChooserClickListener(MainActivity activity, String[] mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                try {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        // The content URI is stored on the activity before launch. Because
                        // EXTRA_OUTPUT is set, the camera writes the photo there and returns no
                        // data, so result handling reads the photo back from photoUri.
                        activity.photoUri = FileProvider.getUriForFile(activity,
                                "com.wellevel.lgnara.uplus.fileprovider", this.activity.createImageFile());
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.activity.photoUri);
                        this.activity.locationLauncher.launch(takePictureIntent);
                        return;
                    }
                    // If no camera app can handle the intent, throwing sends control to the catch.
                    // The catch only logs, so no answer reaches the chooser callback from here.
                    throw new Exception();
                } catch (Exception e) {
                    Log.e(">>>>>>>>>>", e.toString(), e);
                    return;
                }
            case 1:
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                this.activity.notificationLauncher.launch(takeVideoIntent);
                return;
            case 2:
                Intent pickIntent = new Intent();
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                String[] types = this.mimeTypes;
                if (types.length == 0 || types.length == 1 && types[0].isEmpty()) {
                    pickIntent.setType("*/*");
                    pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else if (types.length == 1) {
                    pickIntent.setType(types[0]);
                } else {
                    pickIntent.setType("*/*");
                    pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, types);
                }
                // Allowing multiple selection lets the picker return a ClipData with several URIs
                // instead of a single data URI.
                pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                this.activity.settingsLauncher.launch(pickIntent);
        }
    }

}
