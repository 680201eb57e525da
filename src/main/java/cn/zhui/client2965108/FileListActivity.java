/*
 * Lets the user browse external storage from its root. Folders are listed before files, each group
 * by name, with ".." on top below the root. The files list and the adapter are filled in step, so
 * a row's position indexes both. A click opens a folder or returns the file.
 */
package cn.zhui.client2965108;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Picks a file of the external storage: a folder's folders, then its files, by name; a folder
 * opens, ".." goes up. The picked file goes back as the result's data (a file: Uri).
 */
public class FileListActivity extends Activity implements AdapterView.OnItemClickListener {
	private final File root = Environment.getExternalStorageDirectory();
	/**
	 * Kept in step with the adapter: the entry at position i is the File for row i.
	 */
	private final ArrayList<File> files = new ArrayList<File>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, R.layout.action_spinner_item);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		setContentView(list);
		show(root);
	}

	private void show(File folder) {
		setTitle(folder.getPath());
		files.clear();
		adapter.clear();
		// No ".." row at the root, so browsing never goes above it.
		if (!folder.equals(root)) {
			files.add(folder.getParentFile());
			adapter.add("..");
		}
		File[] children = folder.listFiles();
		// listFiles gives null for a folder it cannot read; then only the ".." row shows.
		if (children != null) {
			Arrays.sort(children, new Comparator<File>() {
				public int compare(File a, File b) {
					// Folders come first. Within each group, names compare with String.compareTo,
					// which is case-sensitive, so "B.txt" sorts before "a.txt".
					return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName());
				}
			});
			for (File child : children) {
				files.add(child);
				// A trailing "/" marks the folders in the list.
				adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files.get(position);
		if (file.isDirectory()) {
			show(file);
		} else {
			// The file goes back as a file: Uri and the screen closes with RESULT_OK.
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			finish();
		}
	}
}
