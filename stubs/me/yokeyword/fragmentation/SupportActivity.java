// Stand-in for Fragmentation (not served by any registry): adds root fragments to a container and switches the shown one through the FragmentManager.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    private Fragment shown;

    /** Replaces the container's fragments with these, showing the one at showPosition and hiding the rest. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old.getId() == containerId) ft.remove(old);
        }
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i == showPosition) {
                shown = f;
            } else {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /** Shows the given fragment and hides the one shown before. */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment f = (Fragment) showFragment;
        if (f == shown) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(f);
        if (shown != null) ft.hide(shown);
        shown = f;
        ft.commitAllowingStateLoss();
    }
}
