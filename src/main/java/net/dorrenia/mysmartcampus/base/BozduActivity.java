/*
 * Hosts fragments inside one activity. Each onCreate stores its fragment manager and an open
 * transaction in static fields. The static startActivity adds a fragment to fragment_container,
 * commits, and opens a fresh transaction. Before any instance exists, the call does nothing.
 */
package net.dorrenia.mysmartcampus.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.dorrenia.mysmartcampus.R;

/**
 * Describe: 容器的容器Activity,里面直接显示Fragment
 */

public class BozduActivity extends AppCompatActivity {

    /**
     * Static so startActivity can reach it without an instance. It holds an uncommitted
     * transaction on the fragment manager of the most recent onCreate.
     */
    private static FragmentTransaction mTransaction;

    /**
     * Kept together with mTransaction so that a new transaction can be opened after each commit.
     */
    private static FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrenia_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragmentManager = fragmentManager;
        mTransaction = fragmentManager.beginTransaction();
    }

    /**
     * 直接跳转Fragment，不再有Activity
     *
     * @param fragment 要跳转的Fragment
     */
    public static void startActivity(Context context, Fragment fragment) {
        if (mTransaction != null) {
            mTransaction.add(R.id.fragment_container, fragment);
            mTransaction.commit();
            // A committed transaction cannot be reused, so the next call needs a new one.
            mTransaction = mFragmentManager.beginTransaction();
        }
    }

    @Override
    protected void onDestroy() {
        // The comparison keeps a newer instance's fields when an older instance is destroyed after
        // the newer one was created.
        if (mFragmentManager == getSupportFragmentManager()) {
            mFragmentManager = null;
            mTransaction = null;
        }
        super.onDestroy();
    }
}
