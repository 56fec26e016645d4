/*
 * Lists past tests stored in the database and lets the user open or delete them. onCreate reads
 * the distance, track length and runner count from the launching Intent, derives the lap count,
 * builds a RaceCountDao with it and fills the ListView below a fixed header. A tap sends the row's
 * start date and start time, with the setup values, to GameDetailsActivity. A long press opens a
 * two-item menu whose choice onContextItemSelected handles: it either deletes one test's rows from
 * GameDetails and GameInfo, or empties both tables and returns to MainActivity.
 */
package com.zaldara.xixicount;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.GameInfoAdapter;
import app.ui.dao.RaceCountDao;
import app.ui.model.GameInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
* 显示所有的历史测试记录；点击条目查看详情，长按条目可删除单条或全部记录
*/
public class HistoryActivity extends AppCompatActivity {
    @BindView(R.id.lv_gameinfo) public ListView lvGameinfo;

    /**
     * Rebuilt on every row tap, so it only ever holds the last opened test.
     */
    public Intent detailIntent = null;
    public Bundle detailArgs;

    public GameInfoAdapter adapter;

    /**
     * Set both by a tap and by a long-press deletion; the selected fields are scratch values for
     * whichever handler ran last.
     */
    public GameInfo selectedGameInfo;

    public String selectedGameId;

    public String selectedDate;

    public long selectedTime;

    public List<GameInfo> gameInfos;

    public RaceCountDao dao;

    //来自Intent的总距离、跑道长度、测试人数，以及由此算出的圈数
    public int totalDistance, raceDistance, runnerCount, pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        Bundle xixiCountInfo = getIntent().getExtras();
        totalDistance = xixiCountInfo.getInt("game");
        raceDistance = xixiCountInfo.getInt("race");
        runnerCount = xixiCountInfo.getInt("runners");
        int colorIndex = xixiCountInfo.getInt("color");
            
        //总距离除以跑道长度，向上取整
        pageCount = (int) Math.ceil((double)totalDistance/(double)raceDistance);
        // The DAO is sized by the lap count and runner count; for example, 3000 m on a 400 m track
        // gives 7.5, rounded up to 8 laps.
        dao = new RaceCountDao(this, pageCount, runnerCount);
        gameInfos = dao.listGameInfo();
        //表头
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headerView = layoutInflater.inflate(R.layout.item_gameinfo_head, null); 
        // Passing false keeps the header from being tapped. The ListView then wraps the adapter,
        // so position 0 is the header, and getItemAtPosition in the click listener still returns
        // the matching GameInfo.
        lvGameinfo.addHeaderView(headerView,null,false);
            
        //数据显示与视图刷新
        if (gameInfos != null) {
            // The adapter is only created when the DAO returned a list; with null, only the header
            // shows and adapter stays null.
            adapter = new GameInfoAdapter(this, gameInfos);
            lvGameinfo.setAdapter(adapter);
        }
        //配置监听器使列表项具有响应性
        ItemClickListener listener = new ItemClickListener();
        ContextMenuListener clisten = new ContextMenuListener();
        lvGameinfo.setOnItemClickListener(listener);
        // The context menu listener adds items with ids 0 and 1, which onContextItemSelected
        // switches on.
        lvGameinfo.setOnCreateContextMenuListener(clisten);
    }

    //弹出菜单的响应方法；利用itemId响应不同事件
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info 
            = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); // 获取长按的item项
        // 从长按的条目中取出显示记录Id的TextView
        TextView textView = (TextView) info.targetView.findViewById(R.id.tv_id);
        // 获取tvId对应的数值，去掉冒号
        String value = textView.getText().toString();
        value = value.replaceAll(":","");
        // Row text such as "12:" becomes 12 once colons are removed; any other non-digit text
        // makes parseInt throw.
        int itemId = Integer.parseInt(value);
        selectedGameInfo=dao.selectGameInfoById(itemId); // 筛选对应的GameInfo实例
        // The test's start time, as a string, is the key that both delete calls match rows by.
        selectedGameId = String.valueOf(selectedGameInfo.startTime);
        // Id 0 deletes only the pressed test and id 1 deletes every test, as set up in
        // ContextMenuListener.
        switch (item.getItemId()) {
            case 0:
                //从GameDetails表中删除本轮测试的数据集合
                dao.deleteByStartTime(selectedGameId, "GameDetails");
                //从GameInfo表中删除本轮测试的数据
                dao.deleteByStartTime(selectedGameId, "GameInfo");
                    
                //清空集合里的数据，从数据库中重新加载数据
                if (gameInfos != null) {
                    // The list is emptied and refilled in place rather than replaced, since this
                    // object was handed to the adapter in onCreate; notifyDataSetChanged then
                    // redraws the rows.
                    gameInfos.clear();
                    // listGameInfo gives null once the last test is gone.
                    List<GameInfo> left = dao.listGameInfo();
                    if (left != null) gameInfos.addAll(left);
                    adapter.notifyDataSetChanged();
                } else {
                    // With no list loaded at startup there is no adapter to refresh, so the
                    // ListView is hidden instead.
                    lvGameinfo.setVisibility(View.GONE);
                }
                break;
            case 1:
                dao.clearTable("GameDetails");
                dao.clearTable("GameInfo");
                Toast.makeText(this, "所有数据删除成功，即将回到首页", Toast.LENGTH_LONG).show();
                // Both tables are now empty, so the user is sent back to the main screen.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, 
                                int position, long id) {
            selectedGameInfo = (GameInfo) parent.getItemAtPosition(position);
            // The test's Startime key, which its GameDetails rows carry, travels under "selectTime".
            selectedTime = selectedGameInfo.startTime;
            selectedDate = selectedGameInfo.startDate;
            // Each tap builds a fresh Intent and Bundle carrying the start date, start time, track
            // length and runner count.
            detailIntent = new Intent(HistoryActivity.this
                                          , GameDetailsActivity.class);
            //把选中记录的数据传递到详情界面
            detailArgs = new Bundle();
            detailArgs.putString("Startdate", selectedDate);
            detailArgs.putLong("selectTime", selectedTime);
            detailArgs.putInt("race", raceDistance);
            detailArgs.putInt("runners", runnerCount);
            detailIntent.putExtras(detailArgs);
            startActivity(detailIntent);
        }
    }
    
    public class ContextMenuListener implements View.OnCreateContextMenuListener{

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v,
                                        ContextMenu.ContextMenuInfo menuInfo) {
            // add()设置菜单项标签
            menu.setHeaderTitle("删除考核记录");
            menu.setHeaderIcon(R.mipmap.ic_delete);
            // The second argument of add is the item id that onContextItemSelected reads back
            // through getItemId.
            menu.add(0, 0, 0, "删除这条测试记录");
            menu.add(0, 1, 0, "删除所有测试记录");
        }
    }

}
