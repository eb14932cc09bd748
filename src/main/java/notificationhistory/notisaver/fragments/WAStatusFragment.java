/*
 * Lists the files found directly in the directory at Constants.WHATSAPP_STATUSES_LOCATION. Each
 * file becomes a WAStatus holding its name, relative modification time, extension, absolute path,
 * readable size, and a destination path under Constants.WA_STATUSES_PATH. An AsyncTask started in
 * onViewCreated scans the directory on a background thread. Its onPostExecute runs on the main
 * thread and binds the collected list to a new adapter. mStatusesList is written during the scan
 * and read only after it finishes, so AsyncTask's ordering separates the two threads.
 */
package notificationhistory.notisaver.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.adapters.BaseAdapter;
import notificationhistory.notisaver.adapters.holder.WAStatusViewHolder;
import notificationhistory.notisaver.app.Constants;
import notificationhistory.notisaver.model.WAStatus;
import notificationhistory.notisaver.utils.DateUtils;

public class WAStatusFragment extends Fragment {


    public static final String ARGS_ARG1 = "args_arg1";

    public static final String ARGS_ARG2 = "args_arg2";
    public static final String TAG = "WAStatusFragment";
    private RecyclerView mRecyclerWAStatus;

    private BaseAdapter<WAStatus, WAStatusViewHolder> mAdapter;
    private ArrayList<WAStatus> mStatusesList;

    public WAStatusFragment() {

    }

    public static Fragment newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARGS_ARG1, param1);
        args.putString(ARGS_ARG2, param2);
        Fragment fragment = new WAStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wastatus, container, false);
        init(view);
        getAllArguments();
        return view;
    }

    private void getAllArguments() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the background scan. The list appears only when the scan completes.
        new StatusLoadTask().execute();
    }

    /**
     * Uses 1024-based units and switches to MB only above 1. For example, 1,572,864 bytes gives
     * 1.5 MB, shown as "1.50 MB". Exactly 1,048,576 bytes gives mb = 1, which is not above 1, so
     * it shows "1024.00 KB".
     */
    private String getFileSize(long length) {
        final double kb = length / 1024D;
        final double mb = kb / 1024D;

        // Always prints two decimals, using the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("0.00");

        if (mb > 1)
            return df.format(mb).concat(" MB");
        else
            return df.format(kb).concat(" KB");
    }

    /**
     * Runs on the main thread after the scan and builds a fresh adapter over the list just
     * collected.
     */
    private void setAdapter() {
        mRecyclerWAStatus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseAdapter<>(R.layout.item_wa_status_list, WAStatusViewHolder.class);
        mAdapter.setData(mStatusesList);
        mRecyclerWAStatus.setAdapter(mAdapter);
    }

    class StatusLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            collectStatusFiles(new File(Constants.WHATSAPP_STATUSES_LOCATION));
            return null;
        }

        private void collectStatusFiles(File path) {
            // Replaced rather than appended to, so each scan starts from an empty list.
            mStatusesList = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory. The list then
            // stays empty and the screen shows no rows.
            File[] files = path.listFiles();

            if (files != null)
                for (File file : files) {
                    WAStatus status = new WAStatus();
                    status.setFileName(file.getName());
                    status.setDate(DateUtils.getTimeAgo(file.lastModified()));
                    // Keeps the extension with its dot, e.g. ".jpg". A name with no dot gets an
                    // empty type.
                    status.setStatusType(file.getName().contains(".") ? file.getName().substring(file.getName().lastIndexOf(".")) : "");
                    status.setFilePath(file.getAbsolutePath());
                    status.setFileSize(getFileSize(file.length()));
                    // The file name is appended directly to the constant, so the constant must
                    // already end with a separator.
                    status.setDestPath(Constants.WA_STATUSES_PATH + file.getName());
                    mStatusesList.add(status);
                }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Delegates to showStatuses, which builds the adapter on the main thread.
            showStatuses(aVoid);
        }

        protected void showStatuses(Void aVoid) {
            super.onPostExecute(aVoid);

            setAdapter();
        }
    }

    private void init(View view) {
        mRecyclerWAStatus = view.findViewById(R.id.recyclerWAStatusFragment);
    }
}
