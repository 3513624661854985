/*
 * Binds the questions in list into item_quest_question rows and reports row taps through
 * OnItemClickListener. The row at currentPosition gets the chosen background and every other row
 * the plain one. setList swaps the list and redraws everything, while setCurrentPosition only
 * stores the index, so the caller must refresh rows for the highlight to move.
 */
package com.tordador.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.questionnair.Answer;
import com.selsarix.android.hcy.questionnair.Question;

import java.util.List;

/**
 * The questions shown so far: the section label where a section starts (tv_bufen), the numbered
 * question and its chosen answer; the current question is marked. Each row's tag is its index.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private List<Question> list;
    private final List<Answer> defaultAnswers;
    private int currentPosition;
    private OnItemClickListener onItemClickListener;

    public QuestionAdapter(Context context, List<Question> list, List<Answer> defaultAnswers) {
        this.context = context;
        this.list = list;
        this.defaultAnswers = defaultAnswers;
    }

    public void setList(List<Question> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // Does not notify the adapter; the old and new highlighted rows keep their look until they
        // are rebound.
        this.currentPosition = currentPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quest_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Question question = list.get(position);
        // The tag is the position at bind time, so code holding only the view can find its index.
        holder.itemView.setTag(position);
        holder.tv_bufen.setVisibility(question.isChang_bufen() ? View.VISIBLE : View.GONE);
        // The label text is set even while hidden, so a recycled row shows the right section name
        // whenever it becomes visible.
        holder.tv_bufen.setText(sectionName(question.getClassifyId()));
        // getNumber_ui gives the shown number, so number 3 with content X reads "3. X".
        holder.tv_question.setText(question.getNumber_ui() + ". " + question.getContent());
        Answer answer = question.getAnswer();
        // An unanswered question clears the answer text, which a recycled row would otherwise
        // keep.
        holder.tv_answer.setText(answer == null ? "" : answer.getContent());
        holder.itemView.setBackgroundResource(position == currentPosition
                ? R.color.quest_row_chosen_bg : R.color.quest_row_bg);
        // The listener is looked up at click time, so one set after binding still gets taps; the
        // position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    private String sectionName(int classifyId) {
        // Ids 0, 1 and 2 map to the first three section names; every other id, negatives included,
        // falls to the fourth.
        switch (classifyId) {
            case 0:
                return context.getString(R.string.ftj_question_a_diyibufen);
            case 1:
                return context.getString(R.string.ftj_question_a_dierbufen);
            case 2:
                return context.getString(R.string.ftj_question_a_disanbufen);
            default:
                return context.getString(R.string.ftj_question_a_disibufen);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_bufen;
        final TextView tv_question;
        final TextView tv_answer;

        ViewHolder(View itemView) {
            super(itemView);
            tv_bufen = (TextView) itemView.findViewById(R.id.tv_bufen);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);
            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }
}
