// Stand-in for the B4A class module b4a.example.intentid, compiled into a library (outside code):
// shares a file and writes an e-mail through the system's activities.
package b4a.example;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class intentid {
	private BA ba;

	public boolean IsInitialized() {
		return ba != null;
	}

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	/** Offers the audio file dir/fileName to the apps that can receive it (a chooser). */
	public String _share_file(String dir, String fileName) {
		Intent in = new Intent(Intent.ACTION_SEND);
		in.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(dir, fileName)));
		in.setType("audio/*");
		Common.StartActivity(ba, Intent.createChooser(in, null));
		return "";
	}

	/** Opens the mail app on a new message to "to" with the subject and body filled in. */
	public String _send_email(String subject, String body, String to) {
		Intent in = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		in.putExtra(Intent.EXTRA_SUBJECT, subject);
		in.putExtra(Intent.EXTRA_TEXT, body);
		Common.StartActivity(ba, in);
		return "";
	}
}
