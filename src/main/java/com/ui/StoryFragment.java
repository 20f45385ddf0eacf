/*
 * Shows one story at a time from the list in layer2Frag.layer3Objs and reveals its text in a
 * TextView piece by piece. When the view is built, ATaskLoadStoriesName reads every story asset in
 * the background to fill the spinner with titles. onResume starts ATaskLoadDatas, which parses the
 * story at storiesPath and then schedules PopulateData on a Timer to append text every 100 ms on
 * the UI thread. The prev and next buttons, horizontal sweeps and spinner picks all change
 * currentPos, cancel the running load, timer and task, reset track and chunkSize, and start a new
 * load. The loader and the timer task share singleItem, length and track, and layer2Frag must be
 * set before onCreateView runs.
 */
package com.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidhive.info.materialdesign.utility.FragmentNested;

import com.appsbangla.lovetips.R;
import com.base.common.Debug;
import com.base.utility.CustomScrollView;
import com.base.utility.CustomSpinnerV2;
import com.base.utility.IScrollViewHorizontalSweep;
import com.base.utility.PreferencesHelper;
import com.base.utility.Print;
import com.base.utility.ViewInstantiate;
import com.xml.Story;
import com.xml.StoryHandler;
import com.xml.XmlLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StoryFragment extends FragmentNested implements
		IScrollViewHorizontalSweep {

	/**
	 * Source of layer3Objs, whose entries give each story's asset path and name; it is read in
	 * onCreateView, so it must be assigned before the view is created.
	 */
	public Layer2Fragment layer2Frag;
	/**
	 * Static flag set to true in onCreateView; being static, it is shared by every instance.
	 */
	public static boolean is_select_an_activity_screen = false;
	private View m_view;
	PopulateData populateData;
	/**
	 * Current text size passed to setTextSize; zoom out stops lowering it at 15, and each change
	 * is saved under "text_size".
	 */
	private int minTextSize = 15;
	private int headerTextInc = 6;
	TextView tv_item;
	Button next, prev;
	/**
	 * Result of ATaskLoadDatas; PopulateData reads only element 0.
	 */
	public ArrayList<Story> singleItem;
	StringBuilder headerMessage;
	StringBuilder storyName;
	private String storiesPath = null;
	/**
	 * Index in the story string of the next character to append; 0 restarts the reveal.
	 */
	private int track = 0;
	/**
	 * Story count read once in onCreateView and used as the denominator of the counter text.
	 */
	private int maxItem = 0;
	/**
	 * Stays -1 until onCreate sets it to MaxChar.
	 */
	private int chunkSize = -1;
	private int MaxChar = 50;
	/**
	 * Builder length of the first parsed story, set on the background thread; the reveal stops
	 * once track reaches it.
	 */
	private int length = 0;
	/**
	 * Index into both layer3Objs and storiesName; the sweeps wrap it around at either end.
	 */
	public int currentPos = 0;
	/**
	 * Replaced by a new Timer at each start, because a cancelled Timer cannot schedule further
	 * tasks.
	 */
	private Timer timer;
	ATaskLoadDatas loadData;
	TextView tv_counter;
	public static boolean storyView = false;
    private CustomSpinnerV2 custSpinner;
    /**
     * Titles in the order of layer3Objs, filled by ATaskLoadStoriesName and shown by the spinner.
     */
    private ArrayList<String> storiesName;
    private int selectedStories = 0;


	/**
	 * Reader state shared across loop passes in ATaskLoadStoriesName; line is reset for each
	 * asset.
	 */
	InputStream in;
	BufferedReader reader;
	String line = null;
    PreferencesHelper prefHelper;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clrForwardTransStates();
		Print.e(this, "onCreate");
		// The chunk size per tick goes back to MaxChar (50) whenever a story restarts.
		chunkSize = MaxChar;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        prefHelper = PreferencesHelper.getInstance(getActivity());
        clrTransStates();
        Print.e(this, "onCreateView");
        this.is_select_an_activity_screen = true;
        this.storyView = true;
        m_view = inflater.inflate(R.layout.lout_story_viewer, null);
        custSpinner = (CustomSpinnerV2) m_view.findViewById(R.id.spinner_stories);
        custSpinner.setPadding(50, 0, 50, 0);

        CustomScrollView scrollView = (CustomScrollView) m_view.findViewById(R.id.scrollView);
        scrollView.setHorizontalSweepListner(this);

        // Read once here, so a list that changes later does not update the counter.
        maxItem = layer2Frag.layer3Objs.size();

		tv_item = (TextView) m_view.findViewById(R.id.tv_item);
		int text_size = prefHelper.GetInt("text_size");
		// A stored value of 0 counts as no saved size, and the default of 15 is kept.
		if (text_size!=0) {
			tv_item.setTextSize(text_size);
			minTextSize = text_size;
		} else {
		tv_item.setTextSize(minTextSize);
		}
		tv_counter = (TextView) m_view.findViewById(R.id.tv_conuter);
		// The counter is 1-based, so currentPos 0 of 7 stories shows "1/7".
		tv_counter.setText((currentPos + 1) + "/" + maxItem);

		ZoomControls zoom = (ZoomControls) m_view
				.findViewById(R.id.zoomControls1);
		zoom.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Zoom in has no upper limit; the saved value is restored the next time
				// onCreateView runs.
				minTextSize++;
				tv_item.setTextSize(minTextSize);
				prefHelper.SetInt("text_size", minTextSize);
			}
		});

		zoom.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size is lowered only while above 15, but it is applied and saved on every
				// click.
				if (minTextSize > 15) {
					minTextSize--;
				}
				tv_item.setTextSize(minTextSize);
				prefHelper.SetInt("text_size", minTextSize);
			}
		});

		prev = (Button) m_view.findViewById(R.id.btn_prev);

		prev.setText("<<");
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftSweep();
			}
		});

		next = (Button) m_view.findViewById(R.id.btn_next);
		next.setText(">>");
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightSweep();
			}
		});
        // Titles load asynchronously, so the spinner gets its click listener only after they
        // arrive.
        new ATaskLoadStoriesName().execute("");

		return m_view;
	}

	@Override
	public void onResume() {
		super.onResume();
		ViewInstantiate.Instantiate(getActivity());
		// A fresh task is built each time because an AsyncTask can execute only once.
		loadData = new ATaskLoadDatas();
		loadData.execute("");
        Debug.setBannerAd(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		Print.e(this, "onPause");
		// Stops the reveal without resetting track, so the load started in onResume appends from
		// where it stopped.
		populateData.cancel();
		timer.cancel();
	}

	@Override
	public void leftSweep() {

		// Wraps around at the start: from 0 with 5 stories the index goes to 4.
		currentPos = currentPos - 1;
		if (currentPos < 0) {
			currentPos = layer2Frag.layer3Objs.size() - 1;

		}
		// The running load and text reveal are stopped and track/chunkSize reset before the new path is
		// set and a fresh load starts, so text from the old story is not added to the new one.
		if (currentPos >= 0) {
			loadData.cancel(true);
			tv_item.setText("");
			populateData.cancel();
			timer.cancel();
			track = 0;
			chunkSize = MaxChar;
			setStoriesPath(layer2Frag.layer3Objs.get(currentPos).getStoryPath());
			initHeaderMessage(layer2Frag.layer3Objs.get(currentPos)
					.getStoryName());
			prev.setText("<<");
			prev.setTextColor(getResources().getColor(R.color.textColorPrimary));
			tv_counter.setText((currentPos + 1) + "/" + maxItem);
			next.setText(">>");
			next.setTextColor(getResources().getColor(R.color.textColorPrimary));

			loadData = new ATaskLoadDatas();
			loadData.execute("");
		}
        // Keeps the spinner label in step with currentPos.
        custSpinner.setText(storiesName.get(currentPos));

	}

	@Override
	public void rightSweep() {

		currentPos = currentPos + 1;
		// Wraps around at the end: from 4 with 5 stories the index goes to 0.
		if (currentPos > layer2Frag.layer3Objs.size() - 1) {
			currentPos = 0;

		}
		if (currentPos <= layer2Frag.layer3Objs.size() - 1) {
			// Same reset sequence as leftSweep: stop the old load and reveal, clear the text, then
			// load the new path.
			loadData.cancel(true);
			tv_item.setText("");
			populateData.cancel();
			timer.cancel();
			track = 0;
			chunkSize = MaxChar;
			setStoriesPath(layer2Frag.layer3Objs.get(currentPos).getStoryPath());
			initHeaderMessage(layer2Frag.layer3Objs.get(currentPos)
					.getStoryName());
			next.setText(">>");
			next.setTextColor(getResources().getColor(R.color.textColorPrimary));
			prev.setText("<<");
			prev.setTextColor(getResources().getColor(R.color.textColorPrimary));
			tv_counter.setText((currentPos + 1) + "/" + maxItem);

			loadData = new ATaskLoadDatas();
			loadData.execute("");
		}
        custSpinner.setText(storiesName.get(currentPos));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void clrTransStates() {

	}

	private void clrForwardTransStates() {

	}

	public void reloadNewItem(int pos) {
		// Only moves the index; the path, counter and loaded text are left unchanged.
		currentPos = pos;
	}

	public void setStoriesPath(String path) {
		this.storiesPath = path;
	}

	public void initHeaderMessage(StringBuilder headerMessage) {
		this.headerMessage = headerMessage;
	}

	@Override
	public void awake() {
		// Restarts the reveal of the already loaded singleItem from its first character, without
		// parsing again.
		track = 0;
		chunkSize = MaxChar;
		populateData = new PopulateData();
		timer = new Timer();
		timer.schedule(populateData, 0, 100);
        Debug.setBannerAd(getActivity());
    }


	@Override
	public void hide() {
		Print.e(this, "onSmHide");
		// Stops the timer and clears the text; track is left as is until awake resets it.
		populateData.cancel();
		timer.cancel();
		tv_item.setText("");
	}

	@Override
	public void onBackPressed() {
		populateData.cancel();
		timer.cancel();
		Print.e(this, "on back pressed");
	}

	@Override
	public void reload() {
	}

	public void setStoryName(StringBuilder storyName) {
		this.storyName = storyName;
	}

	public void setStoriesName() {
	}

	private void SetStory(int position) {

		// Called from the spinner click; positions past the end fall back to 0, and then the same
		// reset-and-load sequence as a sweep runs.
		currentPos = position;
		if (currentPos > layer2Frag.layer3Objs.size() - 1) {
			currentPos = 0;

		}
		if (currentPos <= layer2Frag.layer3Objs.size() - 1) {
			loadData.cancel(true);
			tv_item.setText("");
			populateData.cancel();
			timer.cancel();
			track = 0;
			chunkSize = MaxChar;
			setStoriesPath(layer2Frag.layer3Objs.get(currentPos).getStoryPath());
			initHeaderMessage(layer2Frag.layer3Objs.get(currentPos)
					.getStoryName());
			next.setText(">>");
			next.setTextColor(getResources().getColor(R.color.textColorPrimary));
			prev.setText("<<");
			prev.setTextColor(getResources().getColor(R.color.textColorPrimary));
			tv_counter.setText((currentPos + 1) + "/" + maxItem);

			loadData = new ATaskLoadDatas();
			loadData.execute("");
		}

	}

    private class ATaskLoadStoriesName extends AsyncTask<String, Integer, String> {

        ArrayList<String> gdDivision;

        public ATaskLoadStoriesName() {
            // Runs on the calling thread, so the title list is emptied before the background pass
            // fills it.
            storiesName = new ArrayList<String>();
            selectedStories = 0;
        }

        @Override
        protected String doInBackground(String... params) {

            // One pass per story asset, in list order; each pass stops at the first line holding
            // "[CDATA[".
            for (int i = 0; i < layer2Frag.layer3Objs.size(); i++) {
                line = null;
                try {
                    in = getActivity().getAssets().open(layer2Frag.layer3Objs.get(i).getStoryPath());
                    reader = new BufferedReader(new InputStreamReader(in));
                    // the story title follows the first CDATA marker
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.contains("[CDATA[")) {

                            // The title is taken from the last piece after splitting on "A":
                            // "<![CDATA[ Love" splits into "<![CD", "T" and "[ Love", and
                            // substring(1) with trim gives "Love".
                            String[] parts = line.split("A");
                            if (parts[parts.length - 1].trim().length() > 1) {
                                storiesName.add(parts[parts.length - 1].trim().substring(1).trim());
                            } else {
                                // When only "[" follows the marker, blank lines are skipped and
                                // the next non-blank line becomes the title.
                                while ((line = reader.readLine().trim()).length() == 0) {
                                }
                                storiesName.add(line.trim());
                            }
                            reader.close();
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Also closes the asset when no marker is found or reading fails.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread after every asset has been read.
            custSpinner.addItem(storiesName);
            if (storiesName.size() > 0) {

                // selectedStories is 0 here, so the first title is shown at start.
                custSpinner.setText(storiesName.get(selectedStories));
                custSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        custSpinner.setText(storiesName.get(position));
                        SetStory(position);
                    }
                });
            } else {
                custSpinner.setText("");
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

	// Appends the story piece by piece, stretching a piece so it does not end inside a tag
	class PopulateData extends TimerTask {
		@Override
		public void run() {
			// TimerTask.run executes on the Timer's own thread, so view updates are posted to the
			// UI thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each 100 ms tick appends the next chunkSize characters from track. Once fewer
					// remain, the else branch appends the tail and stops the timer. With chunkSize 50
					// and length 120, the chunks are 0–50, 50–100, then 100–120.
					if (track + chunkSize < length) {
						int pos = -1;
						boolean found = false;
						// Looks back at most 15 positions from the chunk end (track+chunkSize down to
						// track+chunkSize-14) for '<', '>', 'B' or 'r', so a cut near markup can be
						// moved forward.
						for (int i = track + chunkSize; i > track + chunkSize - 15; i--) {
							// Reads from singleItem element 0, which ATaskLoadDatas must have
							// filled before the timer starts.
							char tag = singleItem
									.get(0).getStory().charAt(i);
							if (tag == '<' || tag == '>' || tag == 'B'
									|| tag == 'r') {
								found = true;
								pos = i;
								break;
							}
						}
						int inc = 0;
						if (found) {
							// Walks forward over consecutive '<', '>', 'B' or 'r' characters,
							// stopping at the last index. For example, with track 0 and chunkSize
							// 50, if index 49 is 'B' and index 50 is none of these, pos goes from
							// 49 to 50, inc becomes 1, and the piece is 0 to 51.
							while (true) {
								char tag = singleItem.get(0)
										.getStory().charAt(pos);
								if ((tag == '<' || tag == '>' || tag == 'B' || tag == 'r')&& pos != singleItem.get(0).getStory().length()-1) {
									pos++;
									inc++;
								} else {
									break;
								}

							}
						}

						String str = singleItem.get(0).getStory()
								.substring(track, track + chunkSize + inc);
						// Each piece is converted with Html.fromHtml on its own before it is
						// appended.
						tv_item.append(Html.fromHtml(str));
						// Moves past the whole piece, including the extra characters counted in
						// inc, so the next tick starts right after it.
						track = track + (chunkSize + inc);

					} else {
						tv_item.append(Html.fromHtml(singleItem.get(0)
								.getStory().substring(track, length)));
						// Marks the story as fully shown, so a reload after pause appends nothing more.
						track = length;
						populateData.cancel();
						timer.cancel();
					}

				}
			});
		}
	}

	private class ATaskLoadDatas extends AsyncTask<String, Integer, String> {

		public ATaskLoadDatas() {
		}

		@Override
		protected String doInBackground(String... params) {
			// Parsing runs on the background thread; the chosen path must already be in
			// storiesPath.
			StoryHandler sh = XmlLoader.parseStory(storiesPath,getActivity());
			singleItem = sh.getStories();
			length = sh.getStories().get(0).getBuilderLength();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Scheduling with delay 0 and period 100 starts the reveal at once, replacing the
			// previous timer and task references.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					timer = new Timer();
					populateData = new PopulateData();
					timer.schedule(populateData, 0, 100);
				}
			});

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

}
