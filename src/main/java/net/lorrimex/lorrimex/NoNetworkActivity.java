/*
 * Shows the fixed no-network layout and does nothing else.
 */
package net.lorrimex.lorrimex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoNetworkActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_no_network);
    }
}
