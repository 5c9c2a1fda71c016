package in.co.telrato.SpaceMachine;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Guide_Intro extends BaseDrawerActivity {
	boolean canProceed = true;

	/*
	 * This is method to copy the contents of
	 * InputStream to OutputStream
	 */

	private void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 1024-byte chunks until read returns -1, writing only the count of bytes read,
		// so the last partial chunk is not padded.
		byte[] buffer = new byte[1024];

		while (true) {
			int count = in.read(buffer);

			if (count == -1)
				break;

			out.write(buffer, 0, count);
		}
	}

	/*Method to open PDF guide for mobile*/
	final void openGuide() {
		AssetManager assetManager = this.getAssets();

		File outfile = new File(this.getFilesDir(), "Guide.pdf");

		try {
			InputStream in = assetManager.open("Guide.pdf");

			OutputStream out = openFileOutput(outfile.getName(),
					Context.MODE_WORLD_READABLE);

			copyStream(in, out);

			in.close();

			out.flush();
			out.close();
		} catch (Exception e) {
			// A failed copy is only logged; the view intent below is still sent.
			Log.e("tag", e.getMessage());
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + this.getFilesDir()
				+ "/Guide.pdf"), "application/pdf");
		startActivity(i);
	}

	/*Beginning of onCreate*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			Common.writeLog("guide:onCreate");
	 
			super.onCreate(savedInstanceState);

			setContentView(R.layout.guide_intro);
			FloatingActionButton proceed = (FloatingActionButton) findViewById(R.id.fab2);
			proceed.setOnClickListener(new GuideClickListener(this));

		} catch (Exception ex) {

			Common.logException(ex, "GI");
		}
	} /*End of onCreate*/

	
}
