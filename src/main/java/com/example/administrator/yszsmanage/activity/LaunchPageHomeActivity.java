/*
 * Entry screen that shows its own layout, starts LaunchPageActivity right away and finishes, so it
 * does not stay on the back stack.
 */
package com.example.administrator.yszsmanage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.yszsmanage.R;

public class LaunchPageHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_page_home);
        startActivity(new Intent(this,LaunchPageActivity.class));
        finish();
    }
}
