/*
 * Adapts a list of DataEntity groups into a two-level expandable list for inspection records. Each
 * group header shows a time and a status label, and each child row shows one ChildrenData record
 * with its result, rectification details, signature images and two nested lists. getGroupView and
 * getChildView recycle rows through the ParentHolder and ChildrenHolder tags stored on
 * convertView. The group's status code controls the header label and also whether check results
 * are visible inside its children. Tapping an image opens a preview screen or an image activity
 * through the stored Activity.
 */
package com.example.administrator.yszsmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.yszsmanage.R;
import com.example.administrator.yszsmanage.activity.CustomActivity;
import com.example.administrator.yszsmanage.activity.InspectionPictureActivity;
import com.example.administrator.yszsmanage.bean.DataEntity;
import com.example.administrator.yszsmanage.bean.UserViewInfo;
import com.example.administrator.yszsmanage.utils.StringUtils;
import com.example.administrator.yszsmanage.utilsview.ListViewForScrollView;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class StudentExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * One entry per group; group positions index straight into this list, and each entry's
     * getChildrenDataList supplies that group's rows.
     */
    private List<DataEntity> dataEntity;
    /**
     * Used for inflating layouts, loading images with Glide and building the nested
     * CommonAdapters.
     */
    private Context context;
    /**
     * Used as the launch point for the GPreviewBuilder preview and for startActivity, so it must
     * be a live Activity when a row is tapped.
     */
    private Activity activity;

    /**
     * The list is stored as given, not copied, so later changes to it appear after the list view
     * refreshes.
     */
    public StudentExpandableAdapter(Activity activity,Context context, List<DataEntity> dataEntity) {
        this.context = context;
        this.activity = activity;
        this.dataEntity = dataEntity;
    }

    /**
     * 获取分组的个数
     *
     * @return
     * @Override
     */
    @Override
    public int getGroupCount() {
        // A null list shows no groups at all, so none of the other per-group methods are reached.
        return dataEntity == null ? 0 : dataEntity.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     *
     * @param groupPosition
     * @return
     * @Override
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupCount, there is no null check here; every DataEntity must have a non-null
        // children list.
        return dataEntity.get(groupPosition).getChildrenDataList().size();
    }

    /**
     * 获取指定的分组数据
     *
     * @param groupPosition
     * @return
     * @Override
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Returns only the time text, the same value getGroupView writes into the header.
        return dataEntity.get(groupPosition).getTime();
    }

    /**
     * 获取指定分组的子选项数据
     *
     * @param groupPosition
     * @param childPosition
     * @return
     * @Override
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataEntity.get(groupPosition).getChildrenDataList().get(childPosition);
    }

    /**
     * 获取指定分组的ID, 这个ID必须是唯一的
     *
     * @param groupPosition
     * @return
     * @Override
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group IDs are simply positions: group 0 has ID 0, group 1 has ID 1, and so on.
        return groupPosition;
    }

    /**
     * 获取子选项的ID, 这个ID必须是唯一的
     *
     * @param groupPosition
     * @param childPosition
     * @return
     * @Override
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are the position within the group, so the first child of every group has ID 0.
        return childPosition;
    }

    /**
     * 分组和子选项是否持有稳定的ID, 就是说底层数据的改变会不会影响到它们。
     *
     * @return
     * @Override
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取显示指定分组的视图
     *
     * @param groupPosition 组位置
     * @param isExpanded    该组是展开状态还是伸缩状态
     * @param convertView   重用已有的视图对象
     * @param parent        返回的视图对象始终依附于的视图组
     * @return
     * @Override
     */

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates parent_item only when there is no recycled view; otherwise the cached
        // ParentHolder from the tag is reused.
        ParentHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_item, null);
            holder = new ParentHolder();
            holder.tvParent = convertView.findViewById(R.id.tv_parent);
            holder.statue = convertView.findViewById(R.id.statue);
            holder.img_right = convertView.findViewById(R.id.img_right);
            convertView.setTag(holder);
        } else {
            holder = (ParentHolder) convertView.getTag();
        }
        holder.tvParent.setText(dataEntity.get(groupPosition).getTime());
        // The status code picks the label: "20" shows 待验收 (awaiting acceptance), "10" or "40"
        // shows 待整改 (awaiting rectification), and any other value, including an empty one, falls
        // through to 已通过 (passed).
        if ("20".equals(StringUtils.nullString(dataEntity.get(groupPosition).getStatue()))){
            holder.statue.setText("待验收");
            holder.statue.setBackgroundResource(R.drawable.bg_nayblue_3);
        }else if ("10".equals(StringUtils.nullString(dataEntity.get(groupPosition).getStatue()))||
                "40".equals(StringUtils.nullString(dataEntity.get(groupPosition).getStatue()))){
            holder.statue.setText("待整改");
            holder.statue.setBackgroundResource(R.drawable.tv_document_bg_two);
        }else {
            holder.statue.setText("已通过");
            holder.statue.setBackgroundResource(R.drawable.tv_document_bg_one);
        }
        // Both branches set the rotation explicitly, so a recycled header never keeps the arrow
        // angle of the group it showed before. The arrow is flipped 180 degrees while the group is
        // open.
        if (isExpanded) {
            holder.img_right.setRotation(180);
        } else {
            holder.img_right.setRotation(0);
        }
        return convertView;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子选项的数据
     *
     * @param groupPosition 组位置
     * @param childPosition 子项位置在该组内部
     * @param isLastChild   子选项是否处于组中的最后一个
     * @param convertView   重用已有的视图(View)对象
     * @param parent        返回的视图(View)对象始终依附于的视图组
     * @return
     * @Override
     */

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycle pattern as the group view; every holder view is looked up once and cached
        // on the tag.
        ChildrenHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.childrens_item, null);
            holder = new ChildrenHolder();
            holder.tvChild = convertView.findViewById(R.id.tv_child);
            holder.lv_jcx = convertView.findViewById(R.id.lv_jcx);
            holder.edit_layout = convertView.findViewById(R.id.edit_layout);
            holder.document_layout = convertView.findViewById(R.id.document_layout);
            holder.rectification_layout = convertView.findViewById(R.id.rectification_layout);
            holder.edit_opinion = convertView.findViewById(R.id.edit_opinion);
            holder.lv_document = convertView.findViewById(R.id.lv_document);
            holder.rectification_deadline = convertView.findViewById(R.id.rectification_deadline);
            holder.sign = convertView.findViewById(R.id.sign);
            holder.sign_photograph = convertView.findViewById(R.id.sign_photograph);
            holder.processing_results = convertView.findViewById(R.id.processing_results);
            holder.inspection_organization = convertView.findViewById(R.id.inspection_organization);
            holder.inspector = convertView.findViewById(R.id.inspector);
            convertView.setTag(holder);
        } else {
            holder = (ChildrenHolder) convertView.getTag();
        }
        // The document and rectification sections appear only in the children of the final group.
        // With three groups, only groupPosition 2 shows them, and groups 0 and 1 hide them.
        if (groupPosition == dataEntity.size() - 1){
            holder.document_layout.setVisibility(View.VISIBLE);
            holder.rectification_layout.setVisibility(View.VISIBLE);
        }else {
            holder.document_layout.setVisibility(View.GONE);
            holder.rectification_layout.setVisibility(View.GONE);
        }
        // The record and its two lists are final so that the click listeners and the nested
        // adapters below can capture them.
        final DataEntity.ChildrenData childrenData = dataEntity.get(groupPosition).getChildrenDataList().get(childPosition);
        final List<DataEntity.ChildrenData.CheckDocumentData> documentList = childrenData.getDocumentList();
        final List<DataEntity.ChildrenData.CheckItemData> patrolList = childrenData.getPatrolList();
        holder.processing_results.setText("处理结果：" + StringUtils.nullString(childrenData.getResult()));
        // The rectification editor is shown only when the result text exactly equals 需要整改 (needs
        // rectification). It is hidden for any other result, including null.
        if ("需要整改".equals(childrenData.getResult())){
            holder.edit_layout.setVisibility(View.VISIBLE);
            holder.edit_opinion.setText(StringUtils.nullString(childrenData.getRectificationRequirements()));
            holder.rectification_deadline.setText(StringUtils.nullString(childrenData.getRectificationTime()));
        }else {
            holder.edit_layout.setVisibility(View.GONE);
        }
        holder.inspection_organization.setText(StringUtils.nullString(childrenData.getInspectionOrganization()));
        holder.inspector.setText(StringUtils.nullString(childrenData.getInspector()));

        // The same default drawable serves as both placeholder and error image, so a failed or
        // empty URL still leaves a picture in place.
        Glide.with(context).load(StringUtils.nullString(childrenData.getSignUrl())).error(R.drawable.iv_picture_default).placeholder(R.drawable.iv_picture_default).dontAnimate().into(holder.sign);
        Glide.with(context).load(StringUtils.nullString(childrenData.getPhotographUrl())).error(R.drawable.iv_picture_default).placeholder(R.drawable.iv_picture_default).dontAnimate().into(holder.sign_photograph);
        // The listeners are reassigned on every bind, so a recycled row always previews the
        // current record's image rather than an earlier one.
        holder.sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserViewInfo> userList = new ArrayList<>();
                UserViewInfo userInfo = new UserViewInfo(StringUtils.nullString(childrenData.getSignUrl()));
                userList.add(userInfo);
                // Opens CustomActivity with a single-image list and starts at index 0, the only
                // index available.
                GPreviewBuilder.from(activity).to(CustomActivity.class).setData(userList).setCurrentIndex(0).setType(GPreviewBuilder.IndicatorType.Dot).start();
            }
        });
        holder.sign_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserViewInfo> userList = new ArrayList<>();
                UserViewInfo userInfo = new UserViewInfo(StringUtils.nullString(childrenData.getPhotographUrl()));
                userList.add(userInfo);
                GPreviewBuilder.from(activity).to(CustomActivity.class).setData(userList).setCurrentIndex(0).setType(GPreviewBuilder.IndicatorType.Dot).start();
            }
        });


        // A fresh patrol adapter is built on every bind, so it always wraps the current record's
        // patrol list. Each patrol entry gets its own inner ListViewForScrollView.
        CommonAdapter<DataEntity.ChildrenData.CheckItemData> patrolAdapter = new CommonAdapter<DataEntity.ChildrenData.CheckItemData>(context, patrolList, R.layout.patrol_layout) {
            @Override
            public void convert(ViewHolder holder, DataEntity.ChildrenData.CheckItemData item, final int position) {
                // The code reads patrolList.get(position) rather than the item parameter. Both
                // index the same list this adapter was built with.
                holder.setText(R.id.inspect_name, StringUtils.nullString(patrolList.get(position).getRectificationItems()));
                ListViewForScrollView listname = holder.getView(R.id.lv_inspect);

                // The inner adapter lists the check items of patrol entry position, and it reads
                // them by itemPosition in the same way.
                CommonAdapter<DataEntity.ChildrenData.CheckItemData.CheckItemBean> PatrolAdapter = new CommonAdapter<DataEntity.ChildrenData.CheckItemData.CheckItemBean>(context, patrolList.get(position).getCheckItemType(), R.layout.patrol_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, final DataEntity.ChildrenData.CheckItemData.CheckItemBean item, final int itemPosition) {
                        // Writes the item name and its recorded result text into the row.
                        holder.setText(R.id.title,StringUtils.nullString(patrolList.get(position).getCheckItemType().get(itemPosition).getItemName()));
                        holder.setText(R.id.text_yes,StringUtils.nullString(patrolList.get(position).getCheckItemType().get(itemPosition).getResultDesc()));
                        // A null getResultDesc() counts as no match. A match with getTrueDesc() paints
                        // the result green, and anything else paints it red.
                        if (patrolList.get(position).getCheckItemType().get(itemPosition).getResultDesc() != null &&
                                patrolList.get(position).getCheckItemType().get(itemPosition).getResultDesc().
                                equals(patrolList.get(position).getCheckItemType().get(itemPosition).getTrueDesc())){
                            holder.setBackgroundRes(R.id.text_yes,R.drawable.bg_check_green);
                            holder.setTextColorRes(R.id.text_yes,R.color.navygreen);
                        }else {
                            holder.setBackgroundRes(R.id.text_yes,R.drawable.bg_check_red);
                            holder.setTextColorRes(R.id.text_yes,R.color.navyred);
                        }
                        // text_no is always hidden, so text_yes alone carries the result, coloured
                        // by the match rule above.
                        holder.setVisible(R.id.text_no,false);
                        // The result chip appears only while the parent group's status is "10" or
                        // "40". This is the same test that labels the header 待整改.
                        if ("10".equals(StringUtils.nullString(dataEntity.get(groupPosition).getStatue()))||
                                "40".equals(StringUtils.nullString(dataEntity.get(groupPosition).getStatue()))){
                            holder.setVisible(R.id.text_yes,true);
                        }else {
                            holder.setVisible(R.id.text_yes,false);
                        }
                        holder.setText(R.id.photograph,"查看照片");
                        // Each inner row sets its own listener, so the tap opens the image of that
                        // exact check item.
                        holder.setOnClickListener(R.id.photograph, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // InspectionPictureActivity receives a fixed title and the item's
                                // img value as the "url" extra.
                                activity.startActivity(new Intent(activity, InspectionPictureActivity.class).
                                        putExtra("title","查看图片").putExtra("url",patrolList.get(position).getCheckItemType().get(itemPosition).getImg()));
                            }
                        });
                    }
                };
                // Attaches the inner adapter to this patrol row's nested list.
                listname.setAdapter(PatrolAdapter);

            }
        };

        // The document rows are display-only: they show the names, clear the plan-name hint and
        // hide the delete control.
        CommonAdapter<DataEntity.ChildrenData.CheckDocumentData> DocumentAdapter = new CommonAdapter<DataEntity.ChildrenData.CheckDocumentData>(context, documentList, R.layout.document_item_layout) {
            @Override
            public void convert(ViewHolder holder, final DataEntity.ChildrenData.CheckDocumentData item, final int position) {
                holder.setText(R.id.document_name, StringUtils.nullString(documentList.get(position).getDocumentName()));
                TextView plan_name = holder.getView(R.id.plan_name);
                plan_name.setText(StringUtils.nullString(documentList.get(position).getPlanName()));
                plan_name.setHint("");
                holder.setVisible(R.id.delete_layout, false);
            }
        };
        // Swapping in new adapters replaces whatever a recycled row showed before with the current
        // record's lists.
        holder.lv_jcx.setAdapter(patrolAdapter);
        holder.lv_document.setAdapter(DocumentAdapter);
        return convertView;
    }

    /**
     * 指定位置项目是否可选
     *
     * @param groupPosition
     * @param childPosition
     * @return
     * @Override
     */

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes every child row clickable in the expandable list.
        return true;
    }

    /**
     * 一级视图容纳类
     */
    class ParentHolder {
        /**
         * Time text, status label and expand arrow of a group header.
         */
        TextView tvParent;
        TextView statue;
        ImageView img_right;
    }

    /**
     * 二级视图容纳类
     */
    class ChildrenHolder {
        TextView tvChild;
        /**
         * Nested list for patrol entries; each entry holds its own nested list of check items.
         */
        ListViewForScrollView lv_jcx;
        /**
         * Rectification editor, shown only when the result is 需要整改.
         */
        LinearLayout edit_layout;
        /**
         * Document list, shown only inside document_layout of the last group.
         */
        ListViewForScrollView lv_document;
        LinearLayout document_layout;
        /**
         * Text fields filled from the child record on every bind.
         */
        TextView edit_opinion, rectification_deadline,processing_results, inspection_organization, inspector;
        /**
         * Signature and photo images, loaded by Glide and opened full-screen on tap.
         */
        ImageView sign, sign_photograph;
        /**
         * Rectification block, visible only under the last group.
         */
        RelativeLayout rectification_layout;
    }
}
