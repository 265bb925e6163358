// Stand-in for Fragmentation (not served by any registry): a plain AndroidX fragment that SupportActivity can show and hide.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}
