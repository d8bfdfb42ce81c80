/*
 * Declares the requests ChildActivity makes: two-step binding by identity, unbinding by user id,
 * and token-based child or parent loading.
 */
package net.dorrenia.mysmartcampus.child;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ChildPresenter extends MvpPresenter<ChildView> {
    void bindChild(String token, String identity, String submit);

    void unbindChild(String token, String userId);

    void loadChild(String token);

    void loadParent(String token);
}
