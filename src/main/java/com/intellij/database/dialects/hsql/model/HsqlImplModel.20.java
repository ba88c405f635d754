package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  
  static final class Schema extends BaseRegularElement<HsqlSchema> implements HsqlSchema {
    @Override
    public boolean isOutdated() {
      return ((HsqlSchema)getDelegate()).isOutdated();
    }
    
    /**
     * Every delegate-backed setter follows this pattern: return early if nothing changes, call
     * modifying, then write to the delegate.
     */
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setOutdated(outdated);
    }
    
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here sets the iteration order of getChildren. Keep this list, getFamilyKinds,
      // familyOf and hasChildren in step when a family is added or removed.
      return Arrays.asList(
        myDefTypes, myRoutines, mySequences, mySynonyms, myTables, myViews
      );
    }
    
    @Override
    public boolean hasChildren() {
      
      return 
        !myDefTypes.isEmpty() || 
        !myRoutines.isEmpty() || 
        !mySequences.isEmpty() || 
        !mySynonyms.isEmpty() || 
        !myTables.isEmpty() || 
        !myViews.isEmpty();
    }
    
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind type) { return HsqlGeneratedModelUtil.getDasChildren(this, type);   }
    
    @Override public @Nullable String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    
    @Override public @Nullable String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    
    /**
     * Same as identity(true), which includes surrogate parts in the result.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    
    private boolean mySubstituted = false;
    
    @NotNull private final BaseNamingFamily<Sequence> mySequences;
    @NotNull private final BaseNamingFamily<Table> myTables;
    @NotNull private final BaseNamingIdentifyingFamily<View> myViews;
    
    @NotNull private final BaseNamingFamily<Routine> myRoutines;
    
    @NotNull private final BaseNamingFamily<Synonym> mySynonyms;
    
    /**
     * Every family is owned by this schema, and each one pairs an ObjectKind with the constructor
     * it uses to create its children.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }
    
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }
    
    @Override public @NotNull String getDisplayName() { return HsqlGeneratedModelUtil.getDisplayName(this); }
    
    /**
     * The owner of the parent family is assumed to be a Database. Any other owner fails the cast
     * at runtime.
     */
    @Override public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    
    
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Same order as getFamilies, so position i here names the kind of family i there.
      return Arrays.asList(
        ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW
      );
    }
    
    /**
     * Returns null for any kind this schema does not hold, for example a kind that belongs to a
     * table.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ALIAS_TYPE) return myDefTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Callers must handle null here rather than expect an empty family.
      return null;
    }
    
    @Override public @Nullable String getComment() { return HsqlGeneratedModelUtil.getComment(this); }
    
    @Override public boolean isCurrent() { return ((HsqlSchema)getDelegate()).isCurrent(); }
    
    @Override public boolean isNameQuoted() { return ((HsqlSchema)getDelegate()).isNameQuoted(); }
    
    @Override public void setComment(@Nullable String comment) { HsqlGeneratedModelUtil.setComment(this, comment); }
    
    @Override public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setCurrent(current);
    }
    
    @Override public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameQuoted(nameQuoted);
    }
    
    public boolean isSubstituted() { return mySubstituted; }
    
    /**
     * Unlike the other flags, this value lives on the wrapper rather than the delegate, and it
     * calls modifying(false) instead of modifying(true).
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Skipped when the value is unchanged, so setting the same flag again never triggers
      // modifying.
      modifying(false);
      mySubstituted = substituted;
      HsqlGeneratedModelUtil.setSubstituted(this);
    }
    
    @Override public boolean isAutoCreated() { return HsqlGeneratedModelUtil.getAutoCreated(this); }
    
    @Override public boolean isElementSurrogate() { return HsqlGeneratedModelUtil.isElementSurrogate(this); }
    
    @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() { return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this); }
    
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlSchema)getDelegate()).exportProperties(consumer);
    }
    
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    
    @NotNull
    @Override
    public String getName() { return getNameImpl();  }
    
    @Override
    public boolean isNameSurrogate() { return ((HsqlSchema)getDelegate()).isNameSurrogate();  }
    
    @Override
    public boolean isNameScripted() { return ((HsqlSchema)getDelegate()).isNameScripted();  }
    
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setNameScripted(nameScripted);
    }
    
    @NotNull
    @Override
    public BasicElement getDasParent() { return getParent(); }
    
    /**
     * Children are listed family by family in getFamilies order, not merged or sorted.
     */
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() { return JBIterable.from(getFamilies()).flatten(Functions.id());  }
    
    @Nullable
    @Override
    public Level getIntrospectionLevel() { return ((HsqlSchema)getDelegate()).getIntrospectionLevel();  }
    
    @Nullable
    @Override
    public Date getIntrospectionTimestamp() { return ((HsqlSchema)getDelegate()).getIntrospectionTimestamp();  }
    
    @Override
    public int getIntrospectionVersion() { return ((HsqlSchema)getDelegate()).getIntrospectionVersion();  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlRoutine> getRoutines() { return myRoutines;  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSequence> getSequences() { return mySequences;  }
    
    /**
     * A schema is its own schema, so this never returns null.
     */
    @Nullable
    @Override
    public HsqlSchema getSchema() { return this; }
    
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends HsqlDefType> getDefTypes() { return myDefTypes;  }
    
    /**
     * Equal values, including null replaced by null, return early without marking a change.
     */
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (HsqlImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }
    
    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (HsqlImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }
    
    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((HsqlSchema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }
    
    @NotNull
    @Override
    public BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily();  }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlSynonym> getSynonyms() { return mySynonyms; }
    
    @NotNull
    @Override
    public ModNamingFamily<? extends HsqlTable> getTables() { return myTables; }
    
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends HsqlView> getViews() { return myViews; }
    
    /**
     * Field initializers run after super() returns but before the constructor body, so myDefTypes
     * is set before the other families even though it is declared last. During super() itself
     * every family field is still null.
     */
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ALIAS_TYPE, DefType::new);
    
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) { return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }
    
    /**
     * The comparison is an exact, case-sensitive String.equals, so a rename that only changes case
     * still goes through.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // previous name.
      String oldName = getName();
      ((HsqlSchema)getDelegate()).setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }
    
    /**
     * Any element that is not an HsqlSchema gets order 0, so only schema-to-schema comparisons are
     * delegated.
     */
    public int getDisplayOrder(@NotNull BasicElement el) {
      if (!(el instanceof HsqlSchema)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HsqlSchema)el);
    }
    
  }
  
}
