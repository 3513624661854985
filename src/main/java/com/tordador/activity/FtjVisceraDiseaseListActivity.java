/*
 * Implements the screen where the user picks up to five diseases by typing part of a name into a
 * search field backed by an ICD10 SQLite table. Before the search listener is attached, the code
 * checks that the database file holds that table and copies it from assets if not. Each text
 * change runs a GreenDao LIKE query on the English or default content column, chosen by the app
 * locale. Results are filtered by sex, split into name and alias, and marked when already
 * selected. Taps add items to or remove them from rightItems, and the confirm button sends that
 * list with isMan to HpiActivity. A separate handler lists the child documents of a directory tree
 * returned to onActivityResult.
 */
package com.tordador.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.tordador.utils.SingleListSymple;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.database.GreenDaoManager;
import com.selsarix.database.ICD10;
import com.selsarix.database.dao.DaoSession;
import com.selsarix.database.dao.ICD10Dao;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.ICDItem;
import com.selsarix.hcyandroid.bean.Symptom;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.AlertDialogPrompt;
import com.selsarix.hcyandroid.tabbar.home.visceraidentity.ListCenterAdapter;
import com.selsarix.hcyandroid.util.LanguageUtil;
import com.selsarix.hcyandroid.view.ContainsEmojiEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FtjVisceraDiseaseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created on the first text change and then reused; it holds centerItems, so that list is
     * changed in place with clear and addAll, never replaced.
     */
    public ListCenterAdapter centeradapter;
    private ContainsEmojiEditText et_sickness_name;
    private String sicknessName;
    private TextView tv_disease_sure;
    /**
     * Current selection, capped at 5 by the item click handler and matched to search results by
     * name; it is what the confirm button sends.
     */
    private List<ICDItem> rightItems = new ArrayList<>();
    private List<ICDItem> centerItems = new ArrayList<>();
    private List<Symptom> list_left_data;
    private ListView listview_center;
    private int sex;
    private String symptomStr = "";
    private String icds = "";
    private int disNum, zxNum;
    private boolean isMan;
    private ImageView image_search;
    private ICDItem itemToBeDelete;
    /**
     * The asset and the target file share one name; the full target path is getDataBasePath() plus
     * this name.
     */
    private static String ASSETS_NAME = "ICD10.db";//(存放在asset文件夹下的数据库文件名字，自己定义，注意后缀)
    private static String DB_NAME = "ICD10.db";//(数据库的名字)
    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    private int REQUEST_DCODE_GRAINT_URI = 11;
    /**
     * Projection used by both document queries in updateDirectoryEntries.
     */
    private static final String[] DIRECTORY_SELECTION = new String[]{
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_DOCUMENT_ID
    };

    private int level = 2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_viscera_disease_list);
    }

    @Override
    public void initViews() {
        this.initDatas();
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(FtjVisceraDiseaseListActivity.this, getString(R.string.vdl_hpi), titleBarView, 1);
        listview_center = (ListView) findViewById(R.id.listview_center);
        tv_disease_sure = (TextView) findViewById(R.id.tv_disease_sure);
        tv_disease_sure.setOnClickListener(this);
        et_sickness_name = (ContainsEmojiEditText) findViewById(R.id.et_list);
        // Defaults to male when the caller sends no "isMan" extra.
        isMan = getIntent().getBooleanExtra("isMan", true);
        list_left_data = SingleListSymple.getSingleListSymple().getSymptomList();

        // Runs before the text listener is attached, so the first search reads a database that has
        // already been copied if it was missing.
        boolean dbExit = checkDataBase();//(判断是否有这个数据库表)
        if (!dbExit) {
            copyDataBase();//(将assets目录下的数据库复制到本地)
        }

        et_sickness_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Reassigned by each non-empty search and read only within that same call.
            private List<ICD10> icdBeans;

            // Runs on every edit, so each keystroke issues one query; empty text clears the
            // results and leaves the selection alone.
            @Override
            public void afterTextChanged(Editable editable) {

                sicknessName = editable.toString();

                if (!TextUtils.isEmpty(sicknessName)) {
                    if (centerItems != null) {
                        centerItems.clear();
                    }
                    List<ICDItem> bl = new ArrayList<>();
                    //查询数据库
                    DaoSession daoSession = GreenDaoManager.getDaoSession();
                    // The locale's language is compared with "en" here and again for every kept
                    // row below, so the column searched and the column displayed always match.
                    if (
                            LanguageUtil.getInstance().getAppLocale(FtjVisceraDiseaseListActivity.this).getLanguage().equals("en")
                    ) {


                        // A "%" on both sides makes this a substring match, so typing "flu" finds
                        // any row whose English content contains "flu".
                        icdBeans = daoSession.getICD10Dao().queryBuilder()
                                .where(ICD10Dao.Properties.Content_en.like("%" + sicknessName + "%"))
                                .limit(200)     //最多能查多少条
                                .build()
                                .list();
                    } else {


                        icdBeans = daoSession.getICD10Dao().queryBuilder()
                                .where(ICD10Dao.Properties.Content.like("%" + sicknessName + "%"))
                                .limit(200)     //最多能查多少条
                                .build()
                                .list();
                    }
                    // The sex filter runs after the 200-row limit, so fewer than 200 items can
                    // appear even when more rows match the text.
                    for (int i = 0; i < icdBeans.size(); i++) {
                        ICD10 icd10 = icdBeans.get(i);
                        // This local shadows the sex field. Rows for both sexes (SEX 0) are
                        // listed, and those for men (2) or women (1) by isMan.
                        int sex = icd10.getSEX();
                        if (sex == 0 || sex == (isMan ? 2 : 1)) {
                            String mIcd = icd10.getMICD();
                            String mTji = icd10.getMTJI();
                            String content;
                            if (LanguageUtil.getInstance().getAppLocale(FtjVisceraDiseaseListActivity.this).getLanguage().equals("en")) {

                                content = icd10.getContent_en();
                            } else {


                                content = icd10.getContent();
                            }
                            // "A_B" gives name "A" and alias "B"; text without "_" gives an empty
                            // alias, and "A_B_C" also leaves the alias empty because it splits
                            // into three parts.
                            String[] split = content.split("_");
                            String name = split[0];

                            String aliasName = "";
                            if (split.length == 2) {
                                aliasName = split[1];
                            }
                            bl.add(new ICDItem(name, aliasName, mIcd, mTji, sex));
                        }
                    }
                    //装载数据
                    if (rightItems != null && rightItems.size() > 0) {
                        // New result objects carry no selection state, so this restores the
                        // checkmark for any result whose name equals a selected item's name.
                        for (ICDItem item : bl) {
                            for (ICDItem iten : rightItems) {
                                if (iten.getName().equals(item.getName())) {
                                    item.setChoosed(true);
                                }
                            }
                        }
                    }
                    centerItems.addAll(bl);
                    if (centeradapter == null) {
                        centeradapter = new ListCenterAdapter(FtjVisceraDiseaseListActivity.this,
                                centerItems);
                        listview_center.setAdapter(centeradapter);
                    } else {
                        centeradapter.notifyDataSetChanged();
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listview_center.getLayoutParams();
                    // Layout margins are in pixels; the list gets 90 px of bottom space while
                    // results show and returns to 0 when the field is cleared.
                    layoutParams.bottomMargin = 90;
                    listview_center.setLayoutParams(layoutParams);
                } else {
                    centerItems.clear();
                    //装载数据
                    if (centeradapter == null) {
                        centeradapter = new ListCenterAdapter(FtjVisceraDiseaseListActivity.this,
                                centerItems);
                        listview_center.setAdapter(centeradapter);
                    } else {
                        centeradapter.notifyDataSetChanged();
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listview_center.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    listview_center.setLayoutParams(layoutParams);
                }
            }
        });
        listview_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position i indexes centerItems directly because the adapter shows that same list.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ICDItem item = centerItems.get(i);
                boolean choosed = item.isChoosed();
                // On deselect, the last selected entry with the same name is removed;
                // itemToBeDelete is reset so a later tap cannot remove an old entry.
                if (choosed) {
                    item.setChoosed(!choosed);
                    for (ICDItem stringBean : rightItems) {
                        if (stringBean.getName().equals(item.getName())) {
                            itemToBeDelete = stringBean;
                        }
                    }
                    if (itemToBeDelete != null) {
                        rightItems.remove(itemToBeDelete);
                        itemToBeDelete = null;
                    }
                    centeradapter.notifyDataSetChanged();
                } else {
                    // A sixth selection is refused with a dialog and the item stays unchosen.
                    if (rightItems.size() < 5) {
                        item.setChoosed(!choosed);
                        // The shown object itself is stored, so its choosed flag is shared by both
                        // lists.
                        rightItems.add(item);
                        centeradapter.notifyDataSetChanged();
                    } else {
                        Dialog alertDialog = new AlertDialogPrompt(FtjVisceraDiseaseListActivity.this).createAlartDialog(getString(R.string.vdl_tips_max_disease), "");
                        alertDialog.show();
                        alertDialog.setCanceledOnTouchOutside(true);
                    }
                }
                centeradapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The returned data URI is handled as a document tree URI.
        if (requestCode == REQUEST_DCODE_GRAINT_URI) {
            Uri uri = intent.getData();
            updateDirectoryEntries(uri);
            Log.d("retrofit", "onActivityResult:" + "Uri= " + intent.getData());
        }
    }

    /**
     * Builds two URIs from the tree's document ID, one for the chosen directory and one for its
     * children. The first query walks its rows without reading any columns. The second logs the
     * display name and MIME type of each child.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateDirectoryEntries(Uri uri) {
        final ContentResolver resolver = getContentResolver();

        final Uri selectedDirectoryUri =
                DocumentsContract.buildDocumentUriUsingTree(uri,
                        DocumentsContract.getTreeDocumentId(uri));
        final Uri childFilesUri =
                DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                        DocumentsContract.getTreeDocumentId(uri));

        try (Cursor cursor = resolver.query(selectedDirectoryUri,
                DIRECTORY_SELECTION, null, null, null)) {

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    // We need to get infos from DocumentsProvider
                    // using the DocumentsContract's Uri
                    // (not the Intent's Uri)
                }
            }
        }

        try (Cursor cursor = resolver.query(childFilesUri, DIRECTORY_SELECTION,
                null, null, null)) {
            // A null cursor skips the loop, so nothing is logged.
            while (cursor != null && cursor.moveToNext()) {
                String fileName = cursor.getString(
                        cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                String mimeType = cursor.getString(
                        cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE));
                Log.e("retrofit", "Directory: " + fileName + "\n" + mimeType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptied when the screen is destroyed; a new search then starts with no selection.
        if (rightItems != null) {
            rightItems.clear();
        }
    }

    @Override
    public void initDatas() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disease_sure:


                Intent intent = new Intent(FtjVisceraDiseaseListActivity.this, HpiActivity.class);
                // rightItems is an ArrayList, so the cast to Serializable is what lets it go into
                // the extra.
                intent.putExtra("list_right", (Serializable) rightItems);
                intent.putExtra("isMan", isMan);
                startActivity(intent);
                // Registers this screen under "VisceraListActivity" so other code can destroy it
                // by name; it is not finished here.
                BaseApplication.addDestoryActivity(this, "VisceraListActivity");
                break;
        }
    }

    /**
     * 检查数据库中ICD10这个表是否存在
     */
    public boolean checkDataBase() {
        // Opens the file read-only and reads up to three content rows from ICD10. Any
        // SQLiteException, whether from a missing file or a missing table, yields false; otherwise
        // the result is true, and both handles are closed either way.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean have_icd10 = true;
        String myPath = getDataBasePath() + DB_NAME;
        //查询ICD10这个表
        try {
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("select content from ICD10 limit 3", null);
        } catch (SQLiteException e) {
            have_icd10 = false;
        }

        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }

        return have_icd10;//如果有返回true
    }

    /**
     * 从assets目录中复制数据库文件
     */

    private void copyDataBase() {
        // Creates the databases directory if needed, then copies the asset in 1024-byte chunks
        // over any existing file; an IOException is only printed, so search then uses whatever
        // file is present.
        try (InputStream myInput = getAssets().open(ASSETS_NAME)) {
            String outFileName = getDataBasePath() + DB_NAME;
            new File(getDataBasePath()).mkdirs();
            try (OutputStream myOutput = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getDataBasePath() {
        // Takes the parent directory of the app's database path for DB_NAME and adds "/", so
        // appending DB_NAME gives the full file path used by the check and the copy.
        return getDatabasePath(DB_NAME).getParent() + "/";
    }
}
