/*
 * Collects custom feeling definitions in insertion order. add appends one definition, addAll
 * appends every element of a given list, and duplicates are kept.
 */
package com.teldatia.clinician.customfeeling;

import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;

import java.util.ArrayList;
import java.util.List;

public class CustomFeelingManager {

  /**
   * Package-private and created empty by the constructor.
   */
  List<CustomFeelingDefinition> customFeelingDefinitionList;

  public CustomFeelingManager() {
    this.customFeelingDefinitionList = new ArrayList<>();
  }

  public void add(CustomFeelingDefinition customFeelingDefinition) {
    customFeelingDefinitionList.add(customFeelingDefinition);
  }

  public void addAll(List<CustomFeelingDefinition> customFeelingDefinitionList) {
    this.customFeelingDefinitionList.addAll(customFeelingDefinitionList);
  }

}
