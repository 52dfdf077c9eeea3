/*
 * Shows a dialog where the user picks one of ten fixed icons in a grid and types a name, then
 * stores a new task built from the two. The grid adapter keeps a single selection by switching the
 * selected flag on its TaskModel items. It reports each tapped item back, and the dialog keeps
 * that item in selectedTask. On confirm, the dialog checks the icon and the name, turns the chosen
 * model into an entity, names it, passes it through the task factory and inserts it with the DAO.
 * It then hands the stored task to the listener.
 */
package com.calvofen.tomatotime.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.calvofen.tomatotime.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateTaskDialogFragment extends BaseDialogFragment {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.edt_name)
    EditText edtName;

    private TaskDao taskDao;
    private TaskModel selectedTask;
    private IconGridAdapter adapter;
    private TaskCreatedListener taskCreatedListener;

    /**
     * Grid adapter whose items carry their own selected flag, so the highlight survives view
     * recycling: each bind redraws the background from the model, not from the view's old state.
     */
    private static class IconGridAdapter extends CommonAdapter<TaskModel> {
        private ItemClickListener itemClickListener;

        public IconGridAdapter(Context context, int layoutId, List<TaskModel> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final TaskModel task) {
            // The icon name is looked up as a mipmap resource by name, so each icon name used by
            // the grid needs a matching mipmap.
            int resId = PackageUtil.getResourceId(mContext, task.getTaskIconName(), "mipmap");
            Drawable drawable = mContext.getResources().getDrawable(resId);
            holder.setImageDrawable(R.id.iv_task_icon, drawable);
            // The listener is replaced on every bind, and the position comes from the holder when
            // the click happens.
            holder.getConvertView().setOnClickListener(v -> {
                // Single selection: mark the clicked icon and clear the others
                int position = holder.getCurrentPosition();
                for (int i = 0; i < getCount(); i++) {
                    TaskModel model = getItem(i);
                    if (i == position) {
                        model.setSelected(true);
                    } else if (model.isSelected()) {
                        model.setSelected(false);
                    }
                }
                // Redraws every cell so the backgrounds follow the new flags; for example, with
                // icon 0 selected and icon 2 tapped, the loop clears 0 and sets 2, and this
                // refresh repaints both.
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, task, position);
                }
            });

            int bgResId;
            if (task.isSelected()) {
                bgResId = R.mipmap.bg_task_icon_selected;
            } else {
                bgResId = R.drawable.white_transition_drawable;
            }
            holder.setBackgroundRes(R.id.iv_task_icon, bgResId);
        }

        public interface ItemClickListener {
            void onItemClick(View view, TaskModel data, int position);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    @Override
    protected void initPresenter() {
        // The DAO is fetched only here, and onOkClick depends on it having been set.
        taskDao = DBHelper.getInstance(mContext).getDaoSession().getTaskDao();
    }

    @Override
    public void bindView(View view) {
        // Starts with no data; populateIconGrid fills it once the item listener is in place.
        adapter = new IconGridAdapter(mContext, R.layout.item_task_icon_grid, null);
        mGridView.setAdapter(adapter);

        // Keeps a reference to the tapped model; it stays null until the first tap, which
        // onOkClick checks.
        adapter.setItemClickListener((view1, data, position) -> selectedTask = data);

        populateIconGrid();
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_add_task;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected void getExtraArguments() {
        getArguments();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_ok)
    public void onOkClick() {
        // Checks run icon first, then name; each failure shows a toast and leaves the dialog open.
        // A name of only spaces is not empty and passes.
        if (selectedTask == null) {
            ToastUtil.showToast(getContext(), "请选择图标");
            return;
        }
        String taskName = edtName.getText().toString();
        if (TextUtils.isEmpty(taskName)) {
            ToastUtil.showToast(getContext(), "请输入要添加的任务目标");
            return;
        }

        TaskEntity task = EntityConverter.convertToTaskEntity(selectedTask);
        task.setTaskName(taskName);
        TaskEntity createdTask = DefaultTaskFactory.getInstance().createCustomTask(task);
        // Only an insert result above zero counts as success; any other result leaves the dialog
        // open with no message. The listener receives a model rebuilt from the factory's entity,
        // not the grid's model.
        if (taskDao.insert(createdTask) > 0) {
            ToastUtil.showToast(getContext(), "添加成功");
            dismissAllowingStateLoss();
            if (taskCreatedListener != null) {
                taskCreatedListener.onTaskCreated(EntityConverter.convertToTaskModel(createdTask));
            }
        }
    }

    private void populateIconGrid() {
        List<TaskModel> tasks = buildIconTasks();
        adapter.setData(tasks);
    }

    /**
     * Ten icon entries in grid order; the typed task name is set on the entity at confirm time,
     * not here.
     */
    private List<TaskModel> buildIconTasks() {
        List<TaskModel> taskModels = new ArrayList<>();
        taskModels.add(new TaskModel("ic_write_homework"));
        taskModels.add(new TaskModel("ic_back_word"));
        taskModels.add(new TaskModel("ic_back_article"));
        taskModels.add(new TaskModel("ic_practice_word"));
        taskModels.add(new TaskModel("ic_run"));
        taskModels.add(new TaskModel("ic_reading"));
        taskModels.add(new TaskModel("ic_sports"));
        taskModels.add(new TaskModel("ic_tea"));
        taskModels.add(new TaskModel("ic_movie"));
        taskModels.add(new TaskModel("ic_cooking"));
        return taskModels;
    }

    /**
     * Optional; when none is set, a successful insert still shows the toast and dismisses the
     * dialog.
     */
    public void setTaskCreatedListener(TaskCreatedListener taskCreatedListener) {
        this.taskCreatedListener = taskCreatedListener;
    }

    public interface TaskCreatedListener {
        void onTaskCreated(TaskModel task);
    }
}
