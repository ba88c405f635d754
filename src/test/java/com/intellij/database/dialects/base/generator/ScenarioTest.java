package com.intellij.database.dialects.base.generator;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.ObjectPath;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ScenarioTest {
  private static Operation op(String order, Operation parent) {
    // The operation type and preliminary order are both the given string. produce does nothing, so
    // only ordering is tested.
    Operation o = new Operation(new Producer(new OperationType(order)) {
      @Override
      public String getPreliminaryOrder() {
        return order;
      }

      @Override
      public void produce() {
      }
    });
    o.setParent(parent);
    return o;
  }

  @Test
  void requirementsOrderSiblings() {
    ObjectPath schema = ObjectPath.create("s", ObjectKind.SCHEMA);
    ObjectPath t = schema.append("t", ObjectKind.TABLE);
    Operation root = op("", null);
    // the index sorts first but needs its table; the schema's alter needs its old table gone,
    // which a drop nested in another operation provides
    Operation index = op("1", root);
    Operation alterSchema = op("2", root);
    Operation table = op("3", root);
    Operation group = op("4", root);
    Operation dropOld = op("5", group);
    ScenarioOperations.INSTANCE.requires(index, ScenarioOperations.INSTANCE.matches(EffectType.Existent, t));
    ScenarioOperationsKt.provides(table, new Effect(t, EffectType.Existent));
    ScenarioOperations.INSTANCE.requires(alterSchema,
      new RequiredEffect(EffectType.Unexistent, schema, RequiredEffect.EffectMatch.CHILDREN));
    ScenarioOperationsKt.provides(dropOld, new Effect(schema.append("old", ObjectKind.TABLE), EffectType.Unexistent));
    // a cycle between two operations is broken by the preliminary order, not by hanging
    Operation a = op("6", root);
    Operation b = op("7", root);
    a.getFlatPreceders().add(b);
    b.getFlatPreceders().add(a);

    Scenario scenario = new Scenario(root);
    // Resolve links requirements to providers before transform reorders.
    scenario.resolve();
    scenario.transform();
    // table precedes index against their order "3" and "1". group precedes alterSchema. a and b
    // keep their preliminary order despite the cycle.
    assertEquals(List.of(table, index, group, alterSchema, a, b), root.getNestedOperations());
  }
}
