package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Greenplum model implementation. The element wrappers delegate property access to the
 * generated delegate, guard against null results, and expose child families.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * A materialized view element with four child families: columns, indices, rules and triggers.
   * Property reads and writes go to the delegate.
   */
  static final class MatView extends BaseRegularElement<GPlumMatView> implements GPlumMatView {
    /**
     * Each family is owned by this element and builds its members through the given constructor
     * reference, tagged with the stated object kind.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);
    private final BaseNamingIdentifyingFamily<Index> myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);

    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.MAT_VIEW;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }


    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a materialized view must sit in a
      // schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<MatView> getParentFamily() {
      BaseNamingIdentifyingFamily<MatView> parentFamily = (BaseNamingIdentifyingFamily<MatView>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }






    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta-object's deserializer, not the delegate, while export below
      // writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // All child families are flattened into one sequence that is read lazily from the families
      // at iteration time.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This list keeps the same kind order as getFamilies() and familyOf(), so the three must
      // change together. Arrays.asList returns a fixed-size list, so callers cannot add or remove
      // entries.
      List<ObjectKind> kinds = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.RULE, ObjectKind.TRIGGER);

      if (kinds == null) {
        $$$reportNull$$$0(9);
      }
      return kinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here sets the child order seen by getChildren(): columns, then indices, rules
      // and triggers.
      List<? extends ModFamily<? extends BasicModElement>> families = Arrays.asList(myColumns, myIndices, myRules, myTriggers);

      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      // This is true as soon as any one of the four families holds an element.
      return !(myColumns.isEmpty() && myIndices.isEmpty()&& myRules.isEmpty() && myTriggers.isEmpty());
    }


    @Nullable
    @Override
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }


    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part in the identity.
      String result = identity(/* includingSurrogate = */ true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }


    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Materialized views are ordered only against other materialized views; any other element
      // compares as 0.
      if (!(other instanceof GPlumMatView)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((GPlumMatView)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (result == null) {
        $$$reportNull$$$0(14);
      }
      return result;
    }


    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }




    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // With no parent there is no database, and null is returned.
      return parent != null ? parent.getDatabase() : null;
    }









    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      // A materialized view keeps no keys, foreign keys or checks, so these three getters return
      // the shared empty NullFamily instead of a real family.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(16);
      }
      return (ModNamingFamily)family;
    }



    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(17);
      }
      return (ModNamingFamily)family;
    }




    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(18);
      }
      return (ModNamingFamily)family;
    }


    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends GPlumMatViewColumn> getColumns() {
      BasePositioningNamingFamily<MatViewColumn> myColumns = this.myColumns;
      if (myColumns == null) {
        $$$reportNull$$$0(19);
      }
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices() {
      BaseNamingIdentifyingFamily<Index> myIndices = this.myIndices;
      if (myIndices == null) {
        $$$reportNull$$$0(20);
      }
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      BaseNamingIdentifyingFamily<Rule> myRules = this.myRules;
      if (myRules == null) {
        $$$reportNull$$$0(21);
      }
      return myRules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      BaseNamingIdentifyingFamily<Trigger> myTriggers = this.myTriggers;
      if (myTriggers == null) {
        $$$reportNull$$$0(22);
      }
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }
      // Only the four kinds in getFamilyKinds() map to a family; any other kind, including KEY or
      // CHECK, yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }


    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumImplModel.eq(getComment(), comment)) return;
      // Like every setter here, this writes only after the equality check above, so assigning an
      // unchanged value never calls modifying(true).
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = getDelegate().getErrors();
      if (errors == null) {
        $$$reportNull$$$0(24);
      }
      return errors;
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // This returns early only when both the new list and the current list are empty. Non-empty
      // lists are always written, even when they hold equal entries.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(errors);
    }

    /**
     * Calling this with no arguments passes an empty list, which does nothing when the element
     * already has no errors.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }


    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(25);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(26);
      }
      // Setting the current name again returns early, so modifying(true) and rename handling run
      // only for a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs both
      // the old name and the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

  }

  /**
   * A collation element with no child families. Its name, collation settings, owner reference and
   * object id are kept in the delegate.
   */
  static final class Collation extends BaseRegularElement<GPlumCollation> implements GPlumCollation {
    @NotNull
    @Override
    public String identity() {
      String result = identity(/* includingSurrogate = */ true);
      if (result == null) {
        $$$reportNull$$$0(11);
      }
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }


    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof GPlumCollation)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((GPlumCollation)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (result == null) {
        $$$reportNull$$$0(14);
      }
      return result;
    }


    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }




    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }








    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // A collation has no child families, so every kind yields null once the argument check
      // passes.
      return null;
    }


    @Nullable
    @Override
    public String getCType() {
      return getDelegate().getCType();
    }

    @Override
    public void setCType(@Nullable String cType) {
      // This and the other string setters compare with GPlumImplModel.eq, so setting a value equal
      // to the current one, including null over null, changes nothing.
      if (GPlumImplModel.eq(getCType(), cType)) return;
      modifying(true);
      getDelegate().setCType(cType);
    }




    @Nullable
    @Override
    public String getCollate() {
      return getDelegate().getCollate();
    }

    @Override
    public void setCollate(@Nullable String collate) {
      if (GPlumImplModel.eq(getCollate(), collate)) return;
      modifying(true);
      getDelegate().setCollate(collate);
    }



    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }














    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element's database supplies the index that maps object ids to elements.
      Database database = (Database)getDatabase();
      // The index is keyed by object id, so the element is unregistered under its current id
      // before the delegate changes it and registered again under the new id afterwards. Swapping
      // these steps would leave the index holding the element under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The stored reference is resolved through the OWNER_REF description of the meta-object; a
      // missing reference yields null without any lookup.
      return ref == null? null :
             (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two references that simplify to the
      // same value count as equal and do not trigger modifying(true).
      BasicReference simplified = ref == null? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(simplified, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(simplified);
    }

    // Reports a violated @NotNull contract: a null argument or a null return value.
    private static void $$$reportNull$$$0(int i) {
      // The codes listed here are null arguments and produce an IllegalArgumentException; all
      // other codes are null return values and produce an IllegalStateException.
      boolean argument;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          argument = true;
          break;
        default:
          argument = false;
          break;
      }
      String format = argument
                      ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                      : "@NotNull method %s.%s must not return null";
      String className = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Collation";
      // The array size matches the placeholders in the format: three for an argument (parameter,
      // class, method) and two for a return (class, method).
      Object[] args = new Object[argument ? 3 : 2];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "name";
          break;
        // For return-value codes the first slot holds the class name, and the second switch then
        // fills in the method.
        default:
          args[0] = className;
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
          args[1] = className;
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getName";
          break;
        // Codes with no case of their own fall back to getKind.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 18:
          args[2] = "setName";
          break;
        default:
          break;
      }
      // For example, code 18 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Collation.setName must not
      // be null". Code 17 gives "@NotNull method
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Collation.getName must not
      // return null".
      String message = String.format(format, args);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

  }
}
