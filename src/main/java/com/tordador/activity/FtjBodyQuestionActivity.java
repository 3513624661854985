/*
 * Runs a questionnaire screen that reveals questions one at a time and then submits the answers to
 * get a report. initDatas fetches the "TZBS" questionnaire, and pre_handle groups it into four
 * sections, orders each one and numbers every question; handle_questions then shows the first
 * question in the RecyclerView. Tapping one of five answer views records an answer on the current
 * question. Answering the newest revealed question appends the next one from fenbuSortQuestions,
 * and answering the last starts login and then submission, which opens the report screen. The
 * scroll listener and change_ui_bufen keep the header text in step with the section of the top
 * visible rows, and they share questions_shown, count and currentPosition with the click path.
 */
package com.tordador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.adapter.QuestionAdapter;
import com.tordador.utils.PackageUtils;
import com.tordador.widget.SpacesItemDecoration;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.questionnair.Answer;
import com.selsarix.android.hcy.questionnair.Question;
import com.selsarix.android.hcy.questionnair.QuestionnaireManager;
import com.selsarix.android.hcy.questionnair.Result;
import com.selsarix.android.hcy.report.Report;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.tabbar.archives.ReportInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.simcpux.Constants;

public class FtjBodyQuestionActivity extends AbstractBaseActivity implements View.OnClickListener {

	private RecyclerView rec_quesion;
	private TextView		tv_question_bufen;
	private TextView answer1, answer2, answer3, answer4, answer5;

	private String TAG = "ftj_quesiton";
	/**
	 * Index in questions_shown of the row at the top of the RecyclerView, read from that row's
	 * view tag.
	 */
	private int first_item_on_screen_tag;
	private List<Question> questions;
	/**
	 * Index in questions_shown of the question that an answer tap applies to; it is kept in step
	 * with the adapter through changeCurrentPostion.
	 */
	private int currentPosition;

	private QuestionnaireManager questionnaireManager;
	private String categorySn;
	/**
	 * Set before submitting and cleared on every failure callback, so repeated taps on the last
	 * question send only one request at a time.
	 */
	private boolean submited;
	private Result result;
	private LinearLayoutManager	linearLayoutManager;
	/**
	 * Every question in display order; questions_shown is always a prefix of this list.
	 */
	private List<Question>	fenbuSortQuestions;
	/**
	 * Index in fenbuSortQuestions of the newest revealed question, which is also the last index of
	 * questions_shown.
	 */
	private int count;

	private List<Question>	questions_shown;
	private QuestionAdapter questionAdapter;
	/**
	 * Screen y of the header's bottom edge; change_ui_bufen compares row positions against it.
	 */
	private int tv_bufen_bottom;
	private List<Answer>	defaultAnswers;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override protected void setContentView() {
		setContentView(R.layout.activity_ftj_body_question);
	}

	@Override protected void initViews() {
		//标题栏
		TitleBarView titleBar = new TitleBarView();
		titleBar.init(this, getString(R.string.home_physical_identification), titleBar, 1);
		tv_question_bufen = (TextView) findViewById(R.id.tv_question_bufen);

		answer1 = (TextView) findViewById(R.id.answer1);
		answer2 = (TextView) findViewById(R.id.answer2);
		answer3 = (TextView) findViewById(R.id.answer3);
		answer4 = (TextView) findViewById(R.id.answer4);
		answer5 = (TextView) findViewById(R.id.answer5);

		rec_quesion = (RecyclerView) findViewById(R.id.rcv_question);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rec_quesion.setLayoutManager(linearLayoutManager);
		rec_quesion.addItemDecoration(new SpacesItemDecoration(18));

		//RecyclerView内部组件抢焦点问题
		rec_quesion.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		rec_quesion.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Each row's tag is its index in questions_shown.
				if (newState==RecyclerView.SCROLL_STATE_IDLE) {
					View viewAtPositionU = rec_quesion.getChildAt(0);
					first_item_on_screen_tag = (Integer) viewAtPositionU.getTag();
					Log.d(TAG, "onScrollStateChanged: "+first_item_on_screen_tag);

					// Once scrolling stops with the top row at or past the current question, the
					// newest revealed question becomes current again.
					if (first_item_on_screen_tag>=currentPosition) {
						changeCurrentPostion(questions_shown.size()-1);
					}
				}
			}

			@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Log.d(TAG, "onScrolled: ");
				// Any scroll movement also makes the newest revealed question current and
				// refreshes the header.
				changeCurrentPostion(questions_shown.size()-1);
			}
		});

		//答案
		answer1.setOnClickListener(this);
		answer2.setOnClickListener(this);
		answer3.setOnClickListener(this);
		answer4.setOnClickListener(this);
		answer5.setOnClickListener(this);

		int[] location1 = new int[2];
		tv_question_bufen.getLocationOnScreen(location1);
		int height = tv_question_bufen.getHeight();
		// Bottom edge in screen coordinates: the view's top y plus its height. change_ui_bufen
		// recomputes it before each use.
		tv_bufen_bottom = location1[1]+height;

	}

	/**
	 * Keeps the adapter's highlighted row and this screen's currentPosition equal, then redraws
	 * rows and header.
	 */
	private void changeCurrentPostion(int i){
		questionAdapter.setCurrentPosition(i);
		currentPosition = i;
		questionAdapter.notifyDataSetChanged();
		change_ui_bufen();
	}

	private void change_ui_bufen() {
		//目前必须是一屏或以上显示几个问题
		View viewAtPositionU = rec_quesion.getChildAt(0);
		View viewAtPositionD = rec_quesion.getChildAt(1);

		// With at least two rows visible, the header follows the second row once the first row's
		// bottom edge reaches the header bottom.
		if (viewAtPositionD!=null&&viewAtPositionU!=null) {
			int[] location1 = new int[2];
			tv_question_bufen.getLocationOnScreen(location1);
			int height = tv_question_bufen.getHeight();
			tv_bufen_bottom = location1[1]+height;

			int down_id = (int) viewAtPositionD.getTag();
			Question question = questions_shown.get(down_id);

			first_item_on_screen_tag = (Integer) viewAtPositionU.getTag();
			Question question_u = questions_shown.get(first_item_on_screen_tag);
			int[] location = new int[2];
			viewAtPositionU.getLocationOnScreen(location);

			// Example: header bottom 300 and row height 200 mean the test passes only when the top
			// row's y is below 101. The header then shows the second row's section, and that row's
			// own section label is hidden so it does not appear twice.
			if (location[1]<tv_bufen_bottom+1-viewAtPositionU.getHeight()/1) {
				setFenBuTiele(question);
				viewAtPositionD.findViewById(R.id.tv_bufen).setVisibility(View.INVISIBLE);
			}
			else {
				setFenBuTiele(question_u);
				viewAtPositionD.findViewById(R.id.tv_bufen).setVisibility(View.VISIBLE);
			}
		}

		// With one visible row, its inline label moves into the header only if that row starts a
		// section.
		if (viewAtPositionU!=null&&viewAtPositionD==null) {
			first_item_on_screen_tag = (Integer) viewAtPositionU.getTag();
			Question question_u = questions_shown.get(first_item_on_screen_tag);
			if (question_u.isChang_bufen()) {
				viewAtPositionU.findViewById(R.id.tv_bufen).setVisibility(View.GONE);
				setFenBuTiele(question_u);
			}
		}

	}

	/**
	 * Classify ids 0 to 3 map to the four section titles; any other id leaves the header text
	 * unchanged.
	 */
	private void setFenBuTiele(Question q) {
		switch (q.getClassifyId()){
			case 0:{
				tv_question_bufen.setText(getString(R.string.ftj_question_a_diyibufen));
				break;
			}
			case 1:{
				tv_question_bufen.setText(getString(R.string.ftj_question_a_dierbufen));
				break;
			}
			case 2:{
				tv_question_bufen.setText(getString(R.string.ftj_question_a_disanbufen));
				break;
			}
			case 3:{
				tv_question_bufen.setText(getString(R.string.ftj_question_a_disibufen));
				break;
			}
		}
	}

	@Override protected void initDatas() {
		categorySn = getIntent().getStringExtra("categorySn");
		questionnaireManager = new QuestionnaireManager();
		// The response is cast to a list of Question. The default answers are sorted so that
		// question_set_answer can index them by option number.
		questionnaireManager.getQuestionnaires("TZBS", new AbstractDefaultHttpHandlerCallback(this) {
			@Override protected void onResponseSuccess(Object response) {
				questions = (List<Question>) response;
				questions_shown  = new ArrayList<>();
				fenbuSortQuestions = pre_handle(questions);

				if (fenbuSortQuestions!=null&&fenbuSortQuestions.size()>0)
					handle_questions(fenbuSortQuestions);

				defaultAnswers = questionnaireManager.getDefaultAnswers();
				Collections.sort(defaultAnswers);
			}
		});
	}

	/**
	 * Questions with a classify id outside 0 to 3 fall into no group and are dropped from the
	 * result. Collections.sort relies on Question's natural ordering.
	 */
	private List<Question> pre_handle(List<Question> questionList)	{
		List<Question>	A = new ArrayList<>();
		List<Question>	B = new ArrayList<>();
		List<Question>	C = new ArrayList<>();
		List<Question>	D = new ArrayList<>();
		for (int i = 0; i < questionList.size() ; i++){
			Question question = questionList.get(i);
			switch (question.getClassifyId()){
				case 0:    A.add(question);
				break;
				case 1:    B.add(question);
				break;
				case 2: 	C.add(question);
					break;
				case 3: 	D.add(question);
					break;
			}
		}
		try {
			Collections.sort(A);
			Collections.sort(B);
			Collections.sort(C);
			Collections.sort(D);
			// Marks the first question of each section so the section title can switch there. An
			// empty section is skipped, and the catch still lets the joined list be built.
			if (!A.isEmpty()) A.get(0).setChang_bufen(true);
			if (!B.isEmpty()) B.get(0).setChang_bufen(true);
			if (!C.isEmpty()) C.get(0).setChang_bufen(true);
			if (!D.isEmpty()) D.get(0).setChang_bufen(true);
		}catch (Exception e){
			e.printStackTrace();
		}

		List<Question>	result = new ArrayList<>();
		result.addAll(A);
		result.addAll(B);
		result.addAll(C);
		result.addAll(D);
		// number_ui is 1-based across all sections: with two questions in section 0, the first
		// question of section 1 gets number 3.
		for (int i = 0; i < result.size(); i++) {
			Question question = result.get(i);
			question.setNumber_ui(i+1);
		}
		return result;
	}

	private void handle_questions(List<Question> fenbuSortQuestions) {
		// Only the first call seeds questions_shown with the first question and creates the
		// adapter. Later calls rebind the same list.
		if (questionAdapter == null){
			questions_shown.add(fenbuSortQuestions.get(0));
			change_ui_bufen();
			questionAdapter = new QuestionAdapter(this, questions_shown, questionnaireManager.getDefaultAnswers());
		}
		rec_quesion.setAdapter(questionAdapter);
		questionAdapter.setList(questions_shown);
		questionAdapter.setOnItemClickListener(new QuestionAdapter.OnItemClickListener() {
			// Tapping a row makes that question current, so the next answer tap changes it.
			@Override public void onItemClick(int position, View view) {
				changeCurrentPostion(position);
			}
		});
	}

	@Override public void onClick(View v) {
		// check is the 1-based option number of the tapped answer view.
		int check = 99;
		switch (v.getId()){
			case R.id.answer1:
				check = 1;
				break;
			case R.id.answer2:
				check = 2;
				break;
			case R.id.answer3:
				check = 3;
				break;
			case R.id.answer4:
				check = 4;
				break;
			case R.id.answer5:
				check = 5;
				break;
			 default: break;
		}

		if (questionAdapter == null) return;
		// An answer to the newest revealed question advances the form. Example with three
		// questions: count goes 0 to 1 to 2, adding one question each time, and the answer at
		// count 2 submits while count stays 2.
		if (currentPosition == count) {
			question_set_answer(questions_shown.get(questionAdapter.getCurrentPosition()), check);
			if (count<fenbuSortQuestions.size()-1){
				count++;
				questions_shown.add(fenbuSortQuestions.get(count));
			}
			else {
				//提交答案
				saveAnswersAndGetReport();
			}
			questionAdapter.setCurrentPosition(count);
			questionAdapter.notifyDataSetChanged();
			rec_quesion.scrollToPosition(count);

			currentPosition = count;
		}
		else {
			question_set_answer(questions_shown.get(currentPosition), check);
			questionAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The answer is stored both as the option number and as the Answer object.
	 */
	private void question_set_answer(Question q, int check) {
		q.setAnswer_int(check);

		List<Answer> answers;
		answers = new ArrayList<>();
		if (q.getAnswers()!=null) {
			answers = q.getAnswers();
			Collections.sort(answers);
		}
		else {
			answers = defaultAnswers;
		}
		// check 1 to 5 maps to indexes 0 to 4 of the question's own sorted answers, or of the
		// shared sorted defaults when the question has none.
		q.setAnswer(answers.get(check-1));
	}

	/**
	 * 提交答案，获取报告
	 */
	private void saveAnswersAndGetReport() {
		if (submited) {
			return;
		}
		submited = true;
		// The result is taken before login, and its subject sn is what gets submitted after login
		// completes.
		result = questionnaireManager.getResult(categorySn);
		LoginControllor.requestLogin(this, new OnCompleteListener() {
			@Override
			public void onComplete() {
				questionnaireManager.saveAnswersAndGetReport(result.getSubjectSn()
						, new AbstractDefaultHttpHandlerCallback(FtjBodyQuestionActivity.this) {
							@Override
							protected void onResponseSuccess(Object response) {
								Report report = (Report) response;
								Log.i("report", report.toString());
								Constants.needRefesh = true;
								// The report screen is opened, and this activity finished, only
								// for the "TZBS" category. Otherwise submited stays true after
								// success.
								if ("TZBS".equals(categorySn)) {
									Intent intent = new Intent(FtjBodyQuestionActivity.this, ReportInfoActivity.class);
									intent.putExtra("subjectId", report.getSubject().getSubject_sn());
									intent.putExtra("title", FtjBodyQuestionActivity.this.getString(R.string.report_title_tz));
									startActivity(intent);
									finish();
								}
							}

							@Override
							protected void onNetworkError() {
								super.onNetworkError();
								submited = false;
								Log.i("reporton", "NetworkError");
							}

							@Override
							protected void onResponseError(int errorCode, String errorMsg) {
								super.onResponseError(errorCode, errorMsg);
								submited = false;
								Log.i("reporton", "onResponseError");
							}

							@Override
							protected void onHttpError(int httpStatusCode) {
								super.onHttpError(httpStatusCode);
								submited = false;
								Log.d(TAG, "reporton: onHttpError");
							}
						});
			}
		});
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The stored start time defaults to 0 when absent. It is sent with the member id as a
		// string and the app version name.
		long oneClickStart = (long) SpUtils.get(this, "oneClickStartTime", 0l);
		CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "",
				"8", oneClickStart, PackageUtils.getVersionName(this), "");
	}
}
