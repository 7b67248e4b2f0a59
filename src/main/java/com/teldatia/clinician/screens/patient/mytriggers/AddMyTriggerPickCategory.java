package com.teldatia.clinician.screens.patient.mytriggers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityAddMyTriggerPickCategoryBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import org.codehaus.jackson.type.TypeReference;

public class AddMyTriggerPickCategory extends RRNoDrawActivity {

    /**
     * Same request code as the later screens; only results with this code are forwarded.
     */
    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;

    private ActivityAddMyTriggerPickCategoryBinding binding;

    MyTriggers myTriggers;

    @InjectExtra("my_triggers_json") protected String myTriggersJson;

    @InjectExtra("relationships_json") protected String relationshipsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityAddMyTriggerPickCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");

        myTriggers = new SAMapper<MyTriggers>().fromJSON(myTriggersJson, new TypeReference<MyTriggers>() {});

        binding.listView.setAdapter(new ArrayAdapter(this, R.layout.sa_simple_list_item_1, MyTriggers.categoryNames(this)));

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                selectedCategory(position);
            }
        });
    }

    private void selectedCategory(int position) {

        // Turns a row position into a category id by taking the name at that position, finding it
        // with indexOf, then reading categoryIds at the same index. For example, position 2 gives
        // the third name, indexOf returns 2, and the third id is used. This relies on
        // categoryNames and categoryIds being in the same order.
        String title = MyTriggers.categoryNames(this).get(position);
        int index = MyTriggers.categoryNames(this).indexOf(title);
        String categoryId = MyTriggers.categoryIds(this).get(index);

        // These four categories pick from a list of predefined options. Any id not listed here or
        // in the "people" branch does nothing on tap.
        if (categoryId.equals("internal_feelings_and_symptoms") ||
                categoryId.equals("situations_or_activities") ||
                categoryId.equals("places") ||
                categoryId.equals("things")) {

            Intent intent = new Intent(this, AddMyTriggerPickOption.class);
            intent.putExtra("my_triggers_json", myTriggersJson);
            intent.putExtra("category_id", categoryId);
            startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
            transitionPushHorizontal();

        } else if (categoryId.equals("people")) {

            Intent intent = new Intent(this, AddMyTriggerPerson.class);
            intent.putExtra("my_triggers_json", myTriggersJson);
            intent.putExtra("relationships_json", relationshipsJson);
            startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
            transitionPushHorizontal();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_MY_TRIGGER) {
            if (resultCode == RESULT_OK) {
                // The Intent from the last screen, which holds "my_trigger" and, for people,
                // "relationships_json", goes up unchanged.
                setResult(Activity.RESULT_OK,data);
                finish();
                transitionPopVertical();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}
