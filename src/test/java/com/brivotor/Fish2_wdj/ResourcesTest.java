/*
 * Robolectric tests that inflate the app's layouts and read its resources, checking that generated
 * ids map back to their names and that the sign-in, sign-up, leaderboard and fee screens react as
 * expected. Each test builds views from one application context and its resources, so no activity
 * is needed and the tests don't depend on each other's order.
 */
package com.brivotor.Fish2_wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	private View inflate(int layout) {
		// A null parent leaves the root unattached, which is enough because the tests only look up
		// children and their state.
		return LayoutInflater.from(context).inflate(layout, null);
	}

	@Test
	public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
		// Walks every nested R class by reflection, and getInt(null) works because the fields are
		// static; for example R.id.one_btn must resolve to "com.brivotor.Fish2_wdj:id/one_btn".
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				assertEquals("com.brivotor.Fish2_wdj:" + type.getSimpleName() + "/" + field.getName(),
						res.getResourceName(field.getInt(null)));
			}
		}
	}

	@Test
	public void signInTakesNameAndHidesPassword() {
		View login = inflate(R.layout.a5_sns_login);
		EditText name = login.findViewById(R.id.a5_sns_login_input_name);
		EditText password = login.findViewById(R.id.a5_sns_login_input_password);
		assertEquals("Name", name.getHint().toString());
		name.setText("fisher");
		assertEquals("fisher", name.getText().toString());
		// Masking keeps only the variation bits, so class or flag bits in the input type don't
		// affect the comparison.
		assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD,
				password.getInputType() & InputType.TYPE_MASK_VARIATION);
	}

	@Test
	public void signUpChoosesOneSex() {
		View register = inflate(R.layout.a5_sns_register);
		RadioGroup sex = register.findViewById(R.id.a5_sns_reg_opt_sex);
		register.findViewById(R.id.a5_sns_reg_opt_sex_male).performClick();
		register.findViewById(R.id.a5_sns_reg_opt_sex_female).performClick();
		// Clicking female after male must leave only female checked, which shows both buttons
		// share the one group.
		assertEquals(R.id.a5_sns_reg_opt_sex_female, sex.getCheckedRadioButtonId());
	}

	@Test
	public void leaderboardListsRows() {
		ListView list = inflate(R.layout.a5_sns_top).findViewById(R.id.a5_sns_top_list);
		list.setAdapter(new ArrayAdapter<>(context, R.layout.a5_sns_top_item, R.id.a5_sns_top_ItemName,
				new String[] {"fisher"}));
		// A null convertView makes the adapter inflate a fresh row from the item layout.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("fisher", ((TextView) row.findViewById(R.id.a5_sns_top_ItemName)).getText().toString());
	}

	@Test
	public void feeButtonsAndCloseSwitchDrawableWhenPressed() {
		View one = inflate(R.layout.egame_fee_one_confirm_layout);
		View two = inflate(R.layout.egame_fee_two_confirm_layout);
		for (View button : new View[] {one.findViewById(R.id.one_btn), two.findViewById(R.id.three_btn)}) {
			// getCurrent gives the drawable for the present state, so pressing must swap in a
			// different instance.
			Object normal = button.getBackground().getCurrent();
			button.setPressed(true);
			assertNotSame(normal, button.getBackground().getCurrent());
		}
		ImageView close = two.findViewById(R.id.close);
		Object normal = close.getDrawable().getCurrent();
		close.setPressed(true);
		assertNotSame(normal, close.getDrawable().getCurrent());
	}

	@Test
	public void configValuesAreEmpty() {
		assertEquals("", res.getString(R.string.a5_sms_mm_app_key));
		// The array id must still resolve, holding zero items.
		assertEquals(0, res.getStringArray(R.array.a5_sms_fee_moneys).length);
	}
}
