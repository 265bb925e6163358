// Stand-in for Fragmentation (not served by any registry): the type of the fragments a SupportActivity hosts.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
