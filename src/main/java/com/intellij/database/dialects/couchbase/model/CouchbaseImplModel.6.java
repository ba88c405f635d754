package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  /**
   * Entry point for this model type: binds the Couchbase query dialect to the root meta object and
   * creates models from a ModelTextStorage.
   */
  @NotNull
  public static final BasicMetaModel<CouchbaseModel> META = new BasicMetaModel<>(Dbms.COUCHBASE_QUERY, LightRoot.META, CouchbaseModel.class, o -> new CouchbaseImplModel((ModelTextStorage)o));
  
  static final class LightRoot extends LightBaseRoot implements CouchbaseRoot {
    /**
     * Null references arrays here and on each level mean these objects declare no cross-object
     * references.
     */
    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;
    
    static final class LightSchema extends LightBaseRegularElement implements CouchbaseSchema {
      static final BasicMetaReference<CouchbaseSchema, ?>[] _REFERENCES = null;
      
      static final class LightTable extends LightBaseRegularElement implements CouchbaseTable {
        static final BasicMetaReference<CouchbaseTable, ?>[] _REFERENCES = null;
        
        static final class LightIndex extends LightBaseRegularElement implements CouchbaseIndex {
          /**
           * Each entry pairs a property with its default, getter and setter; the defaults match
           * the fallbacks used in importProperties, so an absent stored value and a default-valued
           * property read the same. Only DEFINITION and OUTDATED pass true as the last argument.
           */
          static final BasicMetaProperty<CouchbaseIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<CouchbaseIndex, List<String>>(COL_NAMES, Collections.emptyList(), it -> ((BasicColumniation)it).getColNames(), (it, it_val) -> ((BasicModColumniation)it).setColNames(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(CONDITION, null, it -> it.getCondition(), (it, it_val) -> it.setCondition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(DEFER_BUILD, false, it -> it.isDeferBuild(), (it, it_val) -> it.setDeferBuild(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(DEFINITION, null, it -> it.getDefinition(), (it, it_val) -> it.setDefinition(it_val), true), new BasicMetaProperty<CouchbaseIndex, String>(NAME, ModelConsts.NO_NAME, it -> it.getName(), (it, it_val) -> it.setName(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_QUOTED, false, it -> it.isNameQuoted(), (it, it_val) -> it.setNameQuoted(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_SCRIPTED, false, it -> it.isNameScripted(), (it, it_val) -> it.setNameScripted(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(NAME_SURROGATE, false, it -> it.isNameSurrogate(), (it, it_val) -> it.setNameSurrogate(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(NODES, null, it -> it.getNodes(), (it, it_val) -> it.setNodes(it_val), false), new BasicMetaProperty<CouchbaseIndex, Integer>(NUM_PARTITION, 0, it -> it.getNumPartition(), (it, it_val) -> it.setNumPartition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Integer>(NUM_REPLICA, 0, it -> it.getNumReplica(), (it, it_val) -> it.setNumReplica(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(OUTDATED, false, it -> it.isOutdated(), (it, it_val) -> it.setOutdated(it_val), true), new BasicMetaProperty<CouchbaseIndex, String>(PARTITION, null, it -> it.getPartition(), (it, it_val) -> it.setPartition(it_val), false), new BasicMetaProperty<CouchbaseIndex, Set<String>>(REVERSE_COL_NAMES, Collections.emptySet(), it -> it.getReverseColNames(), (it, it_val) -> it.setReverseColNames(it_val), false), new BasicMetaProperty<CouchbaseIndex, Boolean>(UNIQUE, false, it -> it.isUnique(), (it, it_val) -> it.setUnique(it_val), false), new BasicMetaProperty<CouchbaseIndex, String>(USING, null, it -> it.getUsing(), (it, it_val) -> it.setUsing(it_val), false)};
          static final BasicMetaReference<CouchbaseIndex, ?>[] _REFERENCES = null;
          /**
           * Indexes are leaves of the model tree: the child meta object array is null, and there
           * are no references.
           */
          static BasicMetaObject<CouchbaseIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, CouchbaseIndex.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          
          @NotNull
          @Override
          public BasicMetaObject<CouchbaseIndex> getMetaObject() {
            return META;
          }
          
          /**
           * Copies stored text properties onto the index, falling back to the same defaults as
           * _PROPERTIES when a key is absent. Every setter is called, so a property missing from
           * storage resets any earlier value rather than keeping it.
           */
          static void importProperties(@NotNull CouchbaseIndex _obj, @NotNull NameValueGetter<String> _properties) {
          
            // Keys are read by name here, separately from the constants used in _PROPERTIES;
            // renaming one side without the other makes that property silently load its default.
            String colNames = _properties.get("ColNames");
            String condition = _properties.get("Condition");
            String deferBuild = _properties.get("DeferBuild");
            String definition = _properties.get("Definition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String nodes = _properties.get("Nodes");
            String numPartition = _properties.get("NumPartition");
            String numReplica = _properties.get("NumReplica");
            String outdated = _properties.get("Outdated");
            String partition = _properties.get("Partition");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            String using = _properties.get("Using");
            
            // An absent list gives an empty list, not null.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
            _obj.setDeferBuild(deferBuild != null ? PropertyConverter.importBoolean(deferBuild) : false);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            // A missing name becomes ModelConsts.NO_NAME rather than null, matching the NAME
            // default in _PROPERTIES.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNodes(nodes != null ? PropertyConverter.importString(nodes) : null);
            // Missing counts load as 0, the same default _PROPERTIES declares for NUM_PARTITION
            // and NUM_REPLICA.
            _obj.setNumPartition(numPartition != null ? PropertyConverter.importInt(numPartition) : 0);
            _obj.setNumReplica(numReplica != null ? PropertyConverter.importInt(numReplica) : 0);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPartition(partition != null ? PropertyConverter.importString(partition) : null);
            // An absent set gives an empty set, matching the REVERSE_COL_NAMES default.
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            _obj.setUsing(using != null ? PropertyConverter.importString(using) : null);
          }
        }
        
        /**
         * Table children are columns and indexes; LightIndex.META must already be initialized when
         * this line runs, which holds because the nested LightIndex class is initialized on first
         * access from here.
         */
        static BasicMetaObject<CouchbaseTable> META = new BasicMetaObject<>(ObjectKind.TABLE, CouchbaseTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightIndex.META});
        
        @NotNull
        @Override
        public BasicMetaObject<CouchbaseTable> getMetaObject() {
          return META;
        }
      }
      
      /**
       * Schemas hold only tables; the table meta object, and through it the index one, is built
       * before the schema's.
       */
      static BasicMetaObject<CouchbaseSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CouchbaseSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTable.META});
      
      @NotNull
      @Override
      public BasicMetaObject<CouchbaseSchema> getMetaObject() {
        return META;
      }
    }
  }
}
