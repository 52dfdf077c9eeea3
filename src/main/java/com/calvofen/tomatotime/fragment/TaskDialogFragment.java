/*
 * Dialog that lists stored tasks in a grid, followed by one fixed entry at the end, and hands the
 * user's pick back through TaskSelectListener. initPresenter seeds default data and obtains the
 * TaskDao, which bindView then uses to fill the adapter, so bindView relies on initPresenter
 * having run first. Tapping an item dismisses the dialog before calling the listener. The edit
 * toggle shows delete icons, and each delete removes the row from the database and reloads the
 * whole list.
 */
package com.calvofen.tomatotime.fragment;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.db.DBHelper;
import com.calvofen.tomatotime.db.EntityConverter;
import com.calvofen.tomatotime.db.dao.TaskDao;
import com.calvofen.tomatotime.db.entity.TaskEntity;
import com.calvofen.tomatotime.manager.DefaultTaskFactory;
import com.calvofen.tomatotime.model.TaskModel;
import com.calvofen.tomatotime.utils.PackageUtil;
import com.calvofen.tomatotime.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gv_tasks)
    GridView mGridView;

    /**
     * Optional; when null, picks still dismiss the dialog but are reported to no one.
     */
    private TaskSelectListener selectListener;
    private TaskDao taskDao;
    private TaskAdapter taskAdapter;

    public TaskDialogFragment() {

    }

    public interface TaskSelectListener {
        void onTaskSelected(TaskModel task);

        void onCustomTaskClick();
    }


    public void setTaskSelectListener(TaskSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void getExtraArguments() {

        getArguments();

    }

    @Override
    protected void initPresenter() {

        DefaultTaskFactory.getInstance().initDefaultData(mContext);
        // Kept for the dialog's lifetime: loadTasks queries it and the delete callback removes
        // rows through it.
        taskDao = DBHelper.getInstance(mContext).getDaoSession().getTaskDao();

    }

    @Override
    public void bindView(View v) {
        // Created with null data; the list only arrives through refreshTasks below.
        taskAdapter = new TaskAdapter(mContext, R.layout.item_task, null);
        mGridView.setAdapter(taskAdapter);
        taskAdapter.setItemListener(new TaskAdapter.TaskItemListener() {
            @Override
            public void onCustomTaskClick() {
                dismissAllowingStateLoss();
                if (selectListener != null) {
                    selectListener.onCustomTaskClick();
                }
            }

            @Override
            public void onTaskClick(View view, TaskModel task, int position) {
                dismissAllowingStateLoss();
                if (selectListener != null) {
                    selectListener.onTaskSelected(task);
                }
            }

            @Override
            public void onDeleteTask(TaskModel task) {
                // Deletes by the task's id, then rebuilds the list from the database instead of
                // removing the item in place, so the fixed entry is appended again at the end.
                taskDao.deleteByKey(task.getId());
                refreshTasks();
            }

        });


        refreshTasks();
    }

    /**
     * Rebuilds the adapter contents from up to nine stored tasks plus the fixed entry, so the grid
     * holds at most ten items, and only the fixed entry when nothing is stored.
     */
    private void refreshTasks() {
        List<TaskModel> data = loadTasks();
        data.add(createCustomTask());
        taskAdapter.setData(data);
    }

    private List<TaskModel> loadTasks() {

        // Rows whose Type equals 1 are excluded by the query itself; the rest keep the order the
        // query returns.
        List<TaskEntity> list = taskDao.queryBuilder().where(TaskDao.Properties.Type.notEq(1)).list();
        List<TaskModel> data = new ArrayList<>(list.size());
        if (!ToolUtil.isEmptyCollects(list)) {
            // Show at most nine stored tasks
            for (int i = 0; i < list.size() && i < 9; i++) {
                TaskModel taskModel = EntityConverter.convertToTaskModel(list.get(i));
                // Entities the converter cannot turn into a model are skipped, and the cap counts
                // rows rather than added models, so fewer than nine may show even when more rows
                // exist.
                if (taskModel != null) {
                    data.add(taskModel);
                }
            }
        }
        return data;
    }

    /**
     * Sets only a name and an icon resource name; the adapter routes any item whose getType() is 0
     * to onCustomTaskClick.
     */
    private TaskModel createCustomTask() {
        TaskModel customTask = new TaskModel();
        customTask.setTaskName("\u81ea\u5b9a\u4e49");
        customTask.setTaskIconName("ic_add_custom_task");
        return customTask;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dialog_task;
    }


    @OnClick(R.id.tv_edit)
    public void onEditClick() {
        if (taskAdapter != null) {
            // Flipping the flag alone changes nothing on screen; notifyDataSetChanged reruns
            // convert so each row shows or hides its delete icon.
            taskAdapter.setEditable(!taskAdapter.editable);
            taskAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    private static class TaskAdapter extends CommonAdapter<TaskModel> {

        private TaskItemListener itemListener;
        private boolean editable;

        public TaskAdapter(Context context, int layoutId, List<TaskModel> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final TaskModel task) {
            // Looks up the icon by the task's icon name among the mipmap resources.
            int resId = PackageUtil.getResourceId(mContext, task.getTaskIconName(), "mipmap");
            holder.setImageDrawable(R.id.iv_task_icon, mContext.getResources().getDrawable(resId));
            holder.setText(R.id.tv_task_name, task.getTaskName());
            // On click, marks only the clicked position as selected and clears the rest, redraws,
            // then reports: getType() 0 goes to onCustomTaskClick, any other type to onTaskClick
            // with the position read at click time.
            holder.getConvertView().setOnClickListener(v -> {
                int currentPosition = holder.getCurrentPosition();
                for (int i = 0; i < getCount(); i++) {
                    TaskModel item = getItem(i);
                    if (i == currentPosition) {
                        item.setSelected(true);
                    } else {
                        if (item.isSelected()) {
                            item.setSelected(false);
                        }
                    }
                }
                notifyDataSetChanged();
                if (itemListener != null) {
                    if (task.getType() == 0) {
                        itemListener.onCustomTaskClick();
                    } else {
                        itemListener.onTaskClick(v, task, currentPosition);
                    }
                }
            });
            // Selected items get the orange frame and all others the gray one, reflecting the
            // flags the click handler set before notifyDataSetChanged.
            holder.setBackgroundRes(R.id.iv_task_icon, task.isSelected() ? R.drawable.bg_frame_orange : R.drawable.bg_frame_gray);

            View vDelete = holder.getView(R.id.iv_delete);

            // Delete is offered only in edit mode and never on items of type 0.
            if (editable && task.getType() != 0) {

                vDelete.requestFocus();

                vDelete.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onDeleteTask(task);
                    }
                });
                vDelete.setVisibility(View.VISIBLE);
            } else {
                // Listener and visibility are reset in this branch too, so a row view bound
                // earlier in edit mode carries no stale delete action.
                vDelete.setOnClickListener(null);
                vDelete.setVisibility(View.GONE);
            }
        }

        public void setItemListener(TaskItemListener itemListener) {
            this.itemListener = itemListener;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public interface TaskItemListener {
            void onCustomTaskClick();

            void onTaskClick(View view, TaskModel task, int position);

            void onDeleteTask(TaskModel task);
        }

    }
}
