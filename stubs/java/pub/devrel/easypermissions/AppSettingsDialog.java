// Stand-in for easypermissions 2.x (pub.devrel.easypermissions.AppSettingsDialog): written from the app's callers.
// Explains why and offers to open the app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity activity = builder.activity;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // An unset title or rationale is simply left out in this stub, while easypermissions fills
        // in its default title and rationale text.
        if (builder.title != 0) {
            dialog.setTitle(builder.title);
        }
        if (builder.rationale != 0) {
            dialog.setMessage(builder.rationale);
        }
        dialog.setPositiveButton(builder.positive != 0 ? builder.positive : android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                });
        // Cancel only closes the dialog in this stub, while easypermissions also reports the
        // cancel to onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
        dialog.setNegativeButton(builder.negative != 0 ? builder.negative : android.R.string.cancel, null);
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private int title;
        private int rationale;
        private int positive;
        private int negative;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(int resId) {
            title = resId;
            return this;
        }

        public Builder setRationale(int resId) {
            rationale = resId;
            return this;
        }

        public Builder setPositiveButton(int resId) {
            positive = resId;
            return this;
        }

        public Builder setNegativeButton(int resId) {
            negative = resId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
