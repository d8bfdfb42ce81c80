/*
 * Empty common parent for the app's activities; it adds nothing to AppCompatActivity.
 */
package net.dorrenia.mysmartcampus.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
