// Stand-in for easypermissions 2.x (pub.devrel.easypermissions.PermissionRequest): written from the app's callers.
package pub.devrel.easypermissions;

import android.app.Activity;

public final class PermissionRequest {

    final Activity activity;
    final int requestCode;
    final String[] perms;
    final int rationale;
    final int positiveButtonText;
    final int negativeButtonText;

    private PermissionRequest(Builder b) {
        activity = b.activity;
        requestCode = b.requestCode;
        perms = b.perms;
        rationale = b.rationale;
        positiveButtonText = b.positive;
        negativeButtonText = b.negative;
    }

    public static final class Builder {
        private final Activity activity;
        private final int requestCode;
        private final String[] perms;
        private int rationale;
        private int positive = android.R.string.ok;
        private int negative = android.R.string.cancel;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(int resId) {
            rationale = resId;
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            positive = resId;
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            negative = resId;
            return this;
        }

        /**
         * An unset rationale stays 0 in this stub, whereas the library's build() fills in its own
         * default rationale text when none was set.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
