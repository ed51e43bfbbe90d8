package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.utilities.StorageUtils;

import java.io.File;

/**
 * Takes a photo with the camera app into a file in the cache directory and returns the file's
 * path under extra_photo_url; a cancelled photo returns no data.
 */
public class UseCameraActivity extends BaseActivity {

    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFile = new File(StorageUtils.getCacheDirectory(this), "camera.jpg");
        // The camera app is only started once; a re-created screen is still waiting for it.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(Navigator.EXTRA_PHOTO_URL, mFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
