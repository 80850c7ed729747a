// Stand-in for the fabulous filter library (com.allattentionhere.fabulousfilter), written from the app's
// calls: the bottom-sheet fragment that GiftVoucher's filter sheet extends, with setParentFab(..), and
// the Callbacks interface that GiftVoucherActivity implements. The sheet's subclass hands its result to
// closeFilter(result); dismissing the sheet by hand (swipe down, back, outside tap) sends "swiped_down".
// Either goes to the host activity's onResult(..). The parent FAB is hidden while the sheet is open.
package com.allattentionhere.fabulousfilter;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AAH_FabulousFragment extends BottomSheetDialogFragment {

    public interface Callbacks {
        void onResult(Object result);
    }

    private FloatingActionButton parentFab;

    public void setParentFab(FloatingActionButton parentFab) {
        this.parentFab = parentFab;
    }

    public void closeFilter(Object result) {
        sendResult(result);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (parentFab != null) {
            parentFab.hide();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult("swiped_down");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parentFab != null) {
            parentFab.show();
        }
    }

    private void sendResult(Object result) {
        if (getActivity() instanceof Callbacks) {
            ((Callbacks) getActivity()).onResult(result);
        }
    }
}
