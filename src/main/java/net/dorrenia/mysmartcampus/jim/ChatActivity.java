/*
 * Hosts the chat screen: it inflates activity_chat and, on each creation, asks for
 * external-storage write permission. The answer comes back through the activity's permission
 * callback under request code 0x79.
 */
package net.dorrenia.mysmartcampus.jim;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import net.dorrenia.mysmartcampus.R;

public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        ActivityCompat.requestPermissions(this, new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 0x79);

    }

}
