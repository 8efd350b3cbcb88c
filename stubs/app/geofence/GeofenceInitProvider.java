// Stand-in for the Minevel geofence add-on's start-up hook: declared in the manifest, it runs before the
// application's onCreate and, when fine location is granted, binds the add-on's service
// (GeofenceUpdateService) for GeofenceServiceLocator, through which the SDK forwards the fetched geofences.
package app.geofence;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import app.ipc.GeofenceServiceProxy;

public final class GeofenceInitProvider extends ContentProvider implements ServiceConnection {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            context.bindService(new Intent(context, GeofenceUpdateService.class), this, Context.BIND_AUTO_CREATE);
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        GeofenceServiceLocator.instance.service = new GeofenceServiceProxy(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        GeofenceServiceLocator.instance.service = null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
