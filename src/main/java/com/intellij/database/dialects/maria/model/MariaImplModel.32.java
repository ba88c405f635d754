package com.intellij.database.dialects.maria.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Model element for a MariaDB table partition. Scalar properties live in the delegate returned
   * by getDelegate(); this wrapper adds change tracking and owns the family of subpartitions.
   */
  static final class Partition extends BaseRegularElement<MariaPartition> implements MariaPartition {

    /**
     * Subpartitions are registered under ObjectKind.PARTITION, the same kind as this element, so
     * familyOf and getFamilyKinds both answer with that kind.
     */
    private final BasePositioningNamingFamily<Subpartition> mySubpartitions = new BasePositioningNamingFamily<Subpartition>(this, ObjectKind.PARTITION, Subpartition::new);

    private Partition(@NotNull BaseFamily<Partition> parentFamily, int delegateIndex) {
      super(parentFamily, delegateIndex);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is cast straight to Table. A partition created in a family
      // owned by anything else fails here with ClassCastException.
      Table table = (Table)getParentFamily().owner;
      return table;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Partition> getParentFamily() {
      // The unchecked cast holds because Table creates its partitions through a positioning naming
      // family.
      @SuppressWarnings("unchecked") BasePositioningNamingFamily<Partition> family = (BasePositioningNamingFamily<Partition>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      MariaTable table = getParent();
      return table;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaPartition)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization runs through the meta object rather than the delegate, while
      // exportProperties writes from the delegate. Both sides must keep the same property names
      // for a round trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.PARTITION;
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; today that is only the subpartitions, in family
      // order.
      JBIterable<? extends BasicModElement> result = JBIterable.from(getFamilies()).flatten(Functions.id());
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.singletonList(ObjectKind.PARTITION);
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<BasePositioningNamingFamily<Subpartition>> result = Collections.singletonList(mySubpartitions);
      return result;
    }

    public boolean hasChildren() {
      // Only subpartitions count as children, so a partition with none reports false.
      return !mySubpartitions.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      String result = MariaGeneratedModelUtil.getRealName(this);
      return result;
    }

    @Override
    public @Nullable String getNaturalName() {
      String result = MariaGeneratedModelUtil.getNaturalName(this);
      return result;
    }

    @Override
    public @NotNull String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      boolean result = MariaGeneratedModelUtil.isElementSurrogate(this);
      return result;
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another partition can be ranked against this one. Any other element gets 0, which
      // leaves the relative order undecided.
      if (!(other instanceof MariaPartition)) {
        return 0;
      }

      int result = MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaPartition)other);
      return result;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = MariaGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      boolean result = MariaGeneratedModelUtil.getAutoCreated(this);
      return result;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken family
      // owner.
      BasicDatabase result = (parent == null) ? null : parent.getDatabase();
      return result;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      MariaTable parent = getTable();
      MariaSchema result = (parent == null) ? null : parent.getSchema();
      return result;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MariaSubpartition> getSubpartitions() {
      ModPositioningNamingFamily<? extends MariaSubpartition> result = mySubpartitions;
      return result;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.PARTITION) {
        // Any kind other than PARTITION has no family here, and null tells the caller so.
        return mySubpartitions;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      String result = ((MariaPartition)getDelegate()).getComment();
      return result;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) fires only on a real
      // change. This keeps no-op assignments from marking the model as edited.
      if (eq(getComment(), comment)) {
        return;
      }
      // modifying(true) must run before the delegate is written, so the change is recorded against
      // the state before the edit.
      modifying(true);
      ((MariaPartition)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // The comparison is case-sensitive, so renaming "P0" to "p0" still counts as a change and
      // goes through handleRename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs both
      // names, for example to go from "p0" to "p1".
      String oldName = getName();
      ((MariaPartition)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean result = ((MariaPartition)getDelegate()).isNameQuoted();
      return result;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      boolean result = ((MariaPartition)getDelegate()).isNameScripted();
      return result;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean result = ((MariaPartition)getDelegate()).isNameSurrogate();
      return result;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      boolean result = ((MariaPartition)getDelegate()).isOutdated();
      return result;
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      short result = ((MariaPartition)getDelegate()).getPosition();
      return result;
    }

    @Override
    public void setPosition(short position) {
      // A position is a short, so values above 32767 cannot be stored here.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable String getValue() {
      String result = ((MariaPartition)getDelegate()).getValue();
      return result;
    }

    @Override
    public void setValue(@Nullable String value) {
      if (eq(getValue(), value)) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setValue(value);
    }
  }
}
