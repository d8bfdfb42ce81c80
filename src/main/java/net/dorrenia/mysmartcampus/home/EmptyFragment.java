package net.dorrenia.mysmartcampus.home;

import androidx.fragment.app.Fragment;

/**
 * 用于填充一个空白的fragment
 */
public class EmptyFragment extends Fragment {

}
